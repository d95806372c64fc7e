/*
 * Drives the sound settings, history settings and statistics forms through the emulator, then
 * checks both the in-memory singletons (Preferences, Config, Settings) and what Storage holds
 * afterwards. The open helper returns to the main view, presses a command and waits for a screen
 * of the given class, so each test starts from the same place. The last tests check focus
 * movement, TextWrapper's line breaking and number grouping, and ResourceReader on a missing
 * resource.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormsTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    /**
     * Returns the screen that appears after the command, cast to BaseForm, so callers can reach
     * its items and focus.
     */
    private static BaseForm open(String command, Class type) throws Exception {
        Emulator.home();
        Emulator.press(command);
        return (BaseForm) Emulator.waitFor(type);
    }

    @Test
    public void soundSettingsChangeAndAreSaved() throws Exception {
        BaseForm form = open(Strings.soundSettings, SettingsForm.class);
        ListChoice ringtone = (ListChoice) form.items.elementAt(0);
        assertEquals("[Beep, Ring, Chime]", ringtone.text.toString());
        // Chime is the third of Beep, Ring and Chime, so the selected index becomes 2.
        Emulator.choose(form, ringtone, "Chime");
        assertEquals(2, ringtone.selectedIndex);
        Emulator.press(Strings.preview);
        // Read before item 10 is activated; after saving, the test expects the backlight flag
        // inverted.
        boolean backlight = Config.getInstance().backlight;
        Emulator.activate(form, form.items.elementAt(10));
        Gauge gauge = (Gauge) form.items.elementAt(16);
        Emulator.activate(form, gauge);
        // The form shows the duration in tens, so a gauge value of 3 is saved as 30 and shown as 3
        // again on reopening.
        int duration = gauge.value * 10;
        Emulator.press(Strings.save);
        Emulator.waitFor(Emulator.view);
        assertEquals(2, Preferences.getInstance().ringtone);
        // The test expects preferences record 1 to hold the ringtone index and record 10 the
        // duration.
        assertEquals(2, Storage.read("preferences", 1).readInt());
        assertEquals(duration, Storage.read("preferences", 10).readInt());
        assertEquals(!backlight, Config.getInstance().backlight);

        form = open(Strings.soundSettings, SettingsForm.class);
        assertEquals("Chime", form.items.elementAt(0).toString());
        assertEquals(duration / 10, ((Gauge) form.items.elementAt(16)).value);
        Emulator.press(Strings.BACK);
    }

    @Test
    public void historySettingsTakeAFolderAndSaveOnOkOnly() throws Exception {
        // The folder the picker will offer under card/ must exist on disk first.
        new java.io.File(System.getProperty("handset.root"), "card/history").mkdirs();
        BaseForm form = open(Strings.HISTORY_TITLE, PluginSettingsForm.class);
        ValueField host = (ValueField) form.items.elementAt(0);
        // The field's boolean mirrors Config.host; activating it flips the value, and BACK must
        // leave Config unchanged.
        boolean saved = host.value;
        Emulator.activate(form, host);
        Emulator.press(Strings.BACK);
        Emulator.waitFor(Emulator.view);
        assertEquals(saved, Config.getInstance().host);

        form = open(Strings.HISTORY_TITLE, PluginSettingsForm.class);
        Emulator.activate(form, form.items.elementAt(0));
        // Item 8 opens a folder browser, and the chosen folder then appears in item 7.
        Emulator.activate(form, form.items.elementAt(8));
        Emulator.pick("card/");
        Emulator.pick("history/");
        Emulator.press(Strings.choose);
        Emulator.waitFor(form);
        assertEquals("card/history/", ((ChoiceItem) form.items.elementAt(7)).getText());
        // INFO opens a List, and returning from it must keep the edits made so far, which OK then
        // commits.
        Emulator.press(Strings.INFO);
        Emulator.waitFor(List.class);
        Emulator.press(Strings.BACK);
        Emulator.waitFor(form);
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
        assertEquals(!saved, Config.getInstance().host);
        assertEquals("card/history/", Config.getInstance().historyFolder);
    }

    @Test
    public void statisticsCopyAndReset() throws Exception {
        // The value 1234567 shows the grouping below, formatted as "1 234 567".
        Settings.getInstance().bytesSent = 1234567;
        // With the clipboard empty, the "+ copy" (append) command must not be offered.
        Clipboard.getInstance().setText(null);
        BaseForm form = open(Strings.statsTitle, PluginStatsForm.class);
        assertFalse(Emulator.offers("+ " + Strings.copy));
        assertEquals(Strings.feedCount + "\n" + SyncService.getInstance().mailbox.feeds.size(), form.items.elementAt(0).toString());
        form.setFocus(1);
        // Copy replaces the clipboard with the focused item's label and value.
        Emulator.press(Strings.copy);
        assertEquals("Bytes sent\n1 234 567", Clipboard.getText());
        Emulator.press(Strings.BACK);

        form = open(Strings.statsTitle, PluginStatsForm.class);
        form.setFocus(4);
        // Append adds the focused item after a blank line: "Bytes sent\n1 234 567", then "\n\n",
        // then the last-sync label and result.
        Emulator.press("+ " + Strings.copy);
        assertEquals("Bytes sent\n1 234 567\n\n" + Strings.lastSync + "\n" + GlobalFlags.lastSyncResult, Clipboard.getText());
        Emulator.press(Strings.reset);
        Emulator.waitFor(Emulator.view);
        assertEquals(0, Settings.getInstance().bytesSent);
        // Reset clears both the in-memory counter and statistics record 1.
        assertEquals(0, Storage.read("statistics", 1).readLong());
    }

    @Test
    public void focusSkipsItemsThatTakeNone() throws Exception {
        BaseForm form = open(Strings.soundSettings, SettingsForm.class);
        form.setFocus(8);
        // Item 9 takes no focus, so DOWN from 8 lands on 10 and UP returns to 8.
        Emulator.key(form, Canvas.DOWN);
        assertEquals(10, form.focusIndex);
        Emulator.key(form, Canvas.UP);
        assertEquals(8, form.focusIndex);
        form.setFocus(form.items.size() - 1);
        // At the last item DOWN keeps the focus where it is.
        Emulator.key(form, Canvas.DOWN);
        assertEquals(form.items.size() - 1, form.focusIndex);
        Emulator.press(Strings.BACK);
    }

    @Test
    public void wrappingBreaksAtSpacesLineEndsAndLongWords() {
        Font font = FontFactory.create(false, FontFactory.SIZE);
        // The width fits "aaa bbb" exactly, so "aaa bbb ccc" breaks at the second space and "ccc"
        // goes to its own line.
        int width = font.stringWidth("aaa bbb");
        assertEquals("[aaa bbb, ccc]", TextWrapper.wrap("aaa bbb ccc", width, font).toString());
        assertEquals("[aaa, bbb]", TextWrapper.wrap("aaa\nbbb", width, font).toString());
        // A 16-letter word with no space must be split into pieces, each no wider than the limit.
        Vector lines = TextWrapper.wrap("abcdefghijklmnop", width, font);
        assertTrue(lines.size() > 1);
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(font.stringWidth((String) lines.elementAt(i)) <= width);
        }
    }

    @Test
    public void countsAreGroupedByThousands() {
        // Groups of three digits, counted from the right, are separated by single spaces; 999 has
        // no separator.
        assertEquals("999", TextWrapper.format(999));
        assertEquals("1 000", TextWrapper.format(1000));
        assertEquals("1 234 567", TextWrapper.format(1234567));
    }

    @Test
    public void aMissingResourceReadsAsNull() {
        // A resource that does not exist reads as null rather than throwing.
        assertNull(new ResourceReader().read("/lang/xx.moods.txt", 2));
    }
}
