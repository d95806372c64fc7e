/*
 * Covers text entry and the pieces behind it: a field's edit box with paste, archive and template
 * insertion, TextEditor's spacing and length limits, and RecordArchive keeping entries (store 1)
 * apart from templates (store 2). It also checks that the mood and activity tables fall back to
 * English, and that Md5Digest and Sha1Digest agree with the JDK's MessageDigest. Most tests seed
 * storage or the clipboard first and then drive the screens through Emulator.
 */
package unnamed;

import static org.junit.Assert.*;

import java.security.MessageDigest;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Test
    public void editAFieldWithPasteAndInsert() throws Exception {
        // One entry is seeded in each store so that the archive and template pickers have
        // "archived" and "template" to choose.
        RecordArchive.writeEntry(new ArchiveEntry("archived"), 1);
        RecordArchive.writeEntry(new ArchiveEntry("template"), 2);
        Clipboard.getInstance().setText("pasted");
        Emulator.home();
        Emulator.press(Strings.addContact);
        BaseForm form = (BaseForm) Emulator.waitFor(ProfileEditForm.class);
        ChoiceItem address = (ChoiceItem) form.items.elementAt(0);
        address.setText("ann");
        Emulator.activate(form, address);
        TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
        assertEquals(Strings.address, box.getTitle());
        assertEquals("ann", box.getString());
        Emulator.press(Strings.pasteLabel);
        // Paste inserts the clipboard text with a space on each side: "ann" becomes "ann pasted ".
        assertEquals("ann pasted ", box.getString());
        Emulator.press(Strings.archiveLabel);
        Emulator.pick("archived");
        Emulator.waitFor(box);
        Emulator.press(Strings.templateLabel);
        Emulator.pick("template");
        Emulator.waitFor(box);
        String edited = box.getString();
        // Both insertions must land after the start of the text; their exact positions are not
        // checked.
        assertTrue(edited, edited.indexOf("archived") > 0 && edited.indexOf("template") > 0);
        Emulator.press(Strings.OK);
        Emulator.waitFor(form);
        assertEquals(edited, address.getText());
        Emulator.activate(form, address);
        box = (TextBox) Emulator.waitFor(TextBox.class);
        // The text changed here is discarded by BACK, so the field keeps the text committed with
        // OK.
        box.setString("dropped");
        Emulator.press(Strings.BACK);
        Emulator.waitFor(form);
        assertEquals(edited, address.getText());
        Emulator.press(Strings.BACK);
    }

    @Test
    public void editorSpacesInsertsAndCutsAtItsLimit() {
        // at the end only: MicroEmulator 2.0.4's TextBox.insert drops the character at the caret
        TextEditor editor = new TextEditor(Emulator.display, "one two", "t");
        // "one two" has 7 characters, so 7 is its end; the insert adds a space before and after:
        // "one two z ".
        editor.insertAt("z", 7);
        assertEquals("one two z ", editor.textBox.getString());
        editor.insertAt("y", 10);
        assertEquals("one two z y ", editor.textBox.getString());
        // The text is built in tens until it is longer than maxLength, so both calls below must
        // cut it.
        StringBuffer text = new StringBuffer();
        while (text.length() <= editor.maxLength) {
            text.append("0123456789");
        }
        editor.insertAt(text.toString(), editor.textBox.size());
        assertEquals(editor.textBox.getMaxSize(), editor.textBox.size());
        // setText cuts to maxLength, while inserting filled the box up to its maximum size.
        editor.setText(text.toString());
        assertEquals(editor.maxLength, editor.textBox.size());
    }

    @Test
    public void archiveKeepsEntriesApartFromTemplates() {
        RecordArchive archive = new RecordArchive(1);
        // Counts the entries already in store 1, so the checks below hold whatever earlier tests
        // left there.
        int count = archive.size();
        archive.close();
        RecordArchive.writeEntry(new ArchiveEntry("one"), 1);
        RecordArchive.writeEntry(new ArchiveEntry("other"), 2);
        archive = new RecordArchive(1);
        // Writing to store 2 must not change store 1, which grows by one only.
        assertEquals(count + 1, archive.size());
        int index = 0;
        while (!archive.readEntry(index).text.equals("one")) {
            index++;
        }
        assertTrue(archive.readEntry(index).archived);
        assertTrue(archive.freeKilobytes() > 0);
        archive.removeEntry(index);
        assertEquals(count, archive.size());
        archive.clearAll();
        assertEquals(0, archive.size());
        archive.close();
        // A fresh archive opened after clearAll and close is still empty, so clearing persists.
        assertEquals(0, new RecordArchive(1).size());
    }

    @Test
    public void tablesFallBackToEnglish() {
        // The tables are fetched while the language is "xx", which has no tables; the English
        // results below show the fallback.
        Config.getInstance().language = "xx";
        MoodTable moods = MoodTable.getInstance();
        ActivityTable activities = ActivityTable.getInstance();
        Config.getInstance().language = "en";
        assertEquals(84, moods.count());
        assertEquals("in_love", moods.getValue(moods.indexOf("In love")));
        assertEquals("Afraid", moods.getName(0));
        assertNull(moods.getValue(moods.indexOf("nope")));
        // An activity pair holds a group name and an activity name, or null as its second part
        // where the index names a group alone, as at 1 and 37.
        assertArrayEquals(new String[] {"Doing chores", null}, activities.getPair(1));
        assertArrayEquals(new String[] {"Doing chores", "Buying groceries"}, activities.getPair(2));
        assertArrayEquals(new String[] {"Having appointment", null}, activities.getPair(37));
        assertArrayEquals(new String[] {"Inactive", "Day off"}, activities.getPair(39));
        assertArrayEquals(new String[] {"Working", "Writing"}, activities.getPair(78));
        assertEquals("having_coffee", activities.getValue("Having coffee"));
    }

    @Test
    public void digestsMatchTheStandardOnes() throws Exception {
        // 55 bytes is the longest message whose length still fits in its last 64-byte block, 56
        // needs an extra block, and 64 fills a block exactly.
        int[] lengths = {0, 3, 55, 56, 64, 200};
        for (int i = 0; i < lengths.length; i++) {
            byte[] message = new byte[lengths[i]];
            for (int j = 0; j < message.length; j++) {
                // The bytes follow "abc" plus their index, so values vary and wrap past 127 in the
                // longer messages.
                message[j] = (byte) ("abc".charAt(j % 3) + j);
            }
            Md5Digest md5 = new Md5Digest();
            md5.update(message);
            md5.finish();
            assertArrayEquals(MessageDigest.getInstance("MD5").digest(message), md5.digest);
            Sha1Digest sha1 = new Sha1Digest();
            sha1.update(message, 0, message.length);
            sha1.finishDigest();
            assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(message), sha1.digestBytes);
        }
    }
}
