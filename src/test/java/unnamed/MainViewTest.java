/*
 * Checks that after start the main view is SyncService's current view, shows the mailbox's primary
 * feed and offers Exit. It then presses each main command in turn, waits for the screen it opens,
 * and comes back with BACK.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainViewTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Test
    public void startShowsTheMailboxAndEachCommandOpensItsScreen() throws Exception {
        Emulator.home();
        MainView view = Emulator.view;
        assertSame(view, SyncService.getInstance().currentView);
        assertTrue(view.items.contains(SyncService.getInstance().mailbox.getPrimaryFeed()));
        assertTrue(Emulator.offers(Strings.EXIT));
        // Parallel arrays: the command at each index must open the screen class at the same index,
        // and add and edit contact both open ProfileEditForm.
        String[] commands = {Strings.addContact, Strings.editContact, Strings.privacyRule, Strings.soundSettings, Strings.HISTORY_TITLE, Strings.statsTitle};
        Class[] screens = {ProfileEditForm.class, ProfileEditForm.class, PrivacySettingsForm.class, SettingsForm.class, PluginSettingsForm.class, PluginStatsForm.class};
        for (int i = 0; i < commands.length; i++) {
            // Focus goes back to the primary feed before every press, so each command starts from
            // the same item.
            view.setFocus(view.items.indexOf(SyncService.getInstance().mailbox.getPrimaryFeed()));
            Emulator.press(commands[i]);
            Emulator.waitFor(screens[i]);
            Emulator.press(Strings.BACK);
            Emulator.waitFor(view);
        }
        // Files is checked outside the loop, because it opens a plain List rather than a form
        // class.
        Emulator.press(Strings.files);
        Emulator.waitFor(List.class);
        Emulator.press(Strings.BACK);
        Emulator.waitFor(view);
    }
}
