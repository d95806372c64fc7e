/*
 * Checks the emulated handset's file layer and the screens built on it against real files under
 * the folder named by the handset.root system property. Emulator.start runs once for the class,
 * and card/inbox is created before any test, so root listings and folder pickers can find it. Each
 * test drives screens through the Emulator helpers (press, pick, waitFor) and then checks what a
 * screen shows or what lies on disk. The shared write helper stores UTF-8 bytes and closes the
 * stream before the file.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class FilesTest {
    /**
     * Resolved once, when the class loads, so handset.root must already be set; the test reads
     * files on disk through it directly.
     */
    static File root = new File(System.getProperty("handset.root"));

    @BeforeClass
    public static void start() {
        Emulator.start();
        // Creates both the card root and its inbox folder; the listing check for "inbox/" and the
        // browser's pick of inbox/ depend on it.
        new File(root, "card/inbox").mkdirs();
    }

    /**
     * The stream is closed before the FileBase itself, so the bytes are flushed while the file is
     * still open.
     */
    private static void write(FileBase file, String text) throws Exception {
        OutputStream out = file.openForWrite();
        out.write(text.getBytes("UTF-8"));
        out.close();
        file.close();
    }

    @Test
    public void filesWriteAppendReadListAndDelete() throws Exception {
        FileSystem file = new FileSystem("card/a.txt");
        write(file, "hello");
        // The expected "hi there", 2 + 6 = 8 bytes, holds only if this second write leaves nothing
        // of the longer "hello" behind and openAppend then starts right after "hi".
        write(file, "hi");
        OutputStream out = file.openAppend(100);
        out.write(" there".getBytes());
        out.close();
        assertEquals("hi there", new String(file.readAll()));
        assertEquals(8, file.size());
        file.close();
        // getRoots reports each root as its folder name with a trailing "/", and card exists
        // because start created it.
        assertTrue(file.getRoots().contains("card/"));
        FileSystem folder = new FileSystem("card/");
        assertTrue(folder.listEntries(false).contains("a.txt"));
        assertTrue(folder.listEntries(false).contains("inbox/"));
        // With true, the listing leaves out the plain file a.txt, while the false listing above
        // contains it.
        assertFalse(folder.listEntries(true).contains("a.txt"));
        file.openInput().close();
        file.delete();
        // The deletion is checked on the real file system, not through FileBase.
        assertFalse(new File(root, "card/a.txt").exists());
    }

    @Test
    public void browserOpensTextAndImages() throws Exception {
        // The é makes the bytes non-ASCII, so the text box shows the same string only with
        // decodeUtf8 switched on below.
        write(FileBase.open("card/inbox/note.txt"), "h\u00e9llo");
        // An empty file must still open, as a text box holding "".
        write(FileBase.open("card/inbox/empty.txt"), "");
        // A 4×4 PNG; opening it should give a Form with exactly one item.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", new File(root, "card/inbox/dot.png"));
        Config.getInstance().decodeUtf8 = true;
        Emulator.home();
        Emulator.press(Strings.files);
        Emulator.pick("card/");
        Emulator.pick("inbox/");
        Emulator.pick("note.txt");
        TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
        assertEquals("h\u00e9llo", box.getString());
        Emulator.press(Strings.BACK);
        Emulator.pick("empty.txt");
        assertEquals("", ((TextBox) Emulator.waitFor(TextBox.class)).getString());
        Emulator.press(Strings.BACK);
        Emulator.pick("dot.png");
        assertEquals(1, ((Form) Emulator.waitFor(Form.class)).size());
        Emulator.press(Strings.BACK);
        // Two ups lead from inbox back to the list of roots, where card/ can be picked again.
        Emulator.press(Strings.up);
        Emulator.press(Strings.up);
        Emulator.pick("card/");
        Emulator.press(Strings.BACK);
        Emulator.waitFor(Emulator.view);
        // setPath is called on the UI event thread; a path to a file that does not exist must end
        // in an Alert.
        Emulator.onEventThread(new Runnable() {
            public void run() {
                Emulator.view.setPath("card/gone.png");
            }
        });
        Emulator.waitFor(Alert.class);
        Emulator.home();
    }

    /**
     * Builds an incoming file with a 4-byte payload "data" and card/ as the save folder; size
     * matches the payload's length.
     */
    private static FileInfo incoming(String name) {
        FileInfo info = new FileInfo();
        info.fileName = name;
        info.data = "data".getBytes();
        info.size = 4;
        info.savePath = "card/";
        return info;
    }

    @Test
    public void incomingFileIsSavedUnderTheEditedNameAndPath() throws Exception {
        Emulator.home();
        FileTransferForm form = new FileTransferForm(Emulator.display, Emulator.view, incoming("report.txt"));
        Emulator.waitFor(form);
        form.nameField.setText("kept.txt");
        // Browsing, picking inbox/ and choosing replaces the path field, so OK saves at
        // card/inbox/ + kept.txt.
        Emulator.activate(form, form.browseCommand);
        Emulator.pick("inbox/");
        Emulator.press(Strings.choose);
        Emulator.waitFor(form);
        assertEquals("card/inbox/", form.pathField.getText());
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
        assertEquals("data", new String(FileBase.open("card/inbox/kept.txt").readAll()));

        FileInfo info = incoming("dropped.txt");
        form = new FileTransferForm(Emulator.display, Emulator.view, info);
        Emulator.waitFor(form);
        // Leaving with BACK discards the transfer: the payload is dropped and nothing is written
        // under the save path.
        Emulator.press(Strings.BACK);
        Emulator.waitFor(Emulator.view);
        assertNull(info.data);
        assertFalse(new File(root, "card/dropped.txt").exists());
    }

    @Test
    public void longNamesAreCutKeepingTheExtension() throws Exception {
        // Sixty characters with no dot.
        String sixty = "abcdefghij" + "abcdefghij" + "abcdefghij" + "abcdefghij" + "abcdefghij" + "abcdefghij";
        // A 56-character base plus ".txt" is 60 characters; the expected name keeps the first 42
        // of the base, then "~" and ".txt", 42 + 1 + 4 = 47.
        FileTransferForm form = new FileTransferForm(Emulator.display, Emulator.view, incoming(sixty.substring(4) + ".txt"));
        assertEquals(sixty.substring(4, 46) + "~.txt", form.nameField.getText());
        // Without an extension the name is simply cut to 47 characters, with no "~".
        form = new FileTransferForm(Emulator.display, Emulator.view, incoming(sixty));
        assertEquals(sixty.substring(0, 47), form.nameField.getText());
        // "ab." plus 46 characters is 49; with an extension this long the name is cut to its first
        // 47 characters, like a plain name.
        String longExtension = "ab." + sixty.substring(0, 46);
        form = new FileTransferForm(Emulator.display, Emulator.view, incoming(longExtension));
        assertEquals(longExtension.substring(0, 47), form.nameField.getText());
        Emulator.home();
    }
}
