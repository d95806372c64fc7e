/*
 * Fills its rows from SyncService's mailbox each time the form is shown: named folders first, then
 * contacts. Its screen commands open editors and settings forms that get this view as the screen
 * to go back to, so returning shows it again and rebuilds the rows. As the file picker's
 * ActionHandler, it receives the picked path and opens it in a MediaViewer, in a mode chosen from
 * the file's extension.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The main view: the mailbox's folders, then its contacts, and the commands that open every
 * screen. A file picked under Files opens in the viewer.
 */
public final class MainView extends BaseForm implements ActionHandler {
    public ProfileStore profileStore = new ProfileStore();
    private MIDlet midlet;
    public Command addContactCommand = new Command(Strings.addContact, Command.SCREEN, 1);
    public Command editContactCommand = new Command(Strings.editContact, Command.SCREEN, 2);
    public Command privacyCommand = new Command(Strings.privacyRule, Command.SCREEN, 3);
    public Command soundCommand = new Command(Strings.soundSettings, Command.SCREEN, 4);
    public Command historyCommand = new Command(Strings.HISTORY_TITLE, Command.SCREEN, 5);
    public Command statsCommand = new Command(Strings.statsTitle, Command.SCREEN, 6);
    public Command filesCommand = new Command(Strings.files, Command.SCREEN, 7);
    public Command exitCommand = new Command(Strings.EXIT, Command.EXIT, 8);

    public MainView(MIDlet midlet, Display display) {
        super(display, null, Strings.mainTitle);
        this.midlet = midlet;
        addCommand(addContactCommand);
        addCommand(editContactCommand);
        addCommand(privacyCommand);
        addCommand(soundCommand);
        addCommand(historyCommand);
        addCommand(statsCommand);
        addCommand(filesCommand);
        addCommand(exitCommand);
        // Fills the rows before the first show; showNotify calls onShow again each time the form
        // appears.
        onShow();
    }

    /**
     * Lists the mailbox as it is now, keeping the focus on the same row.
     */
    public void onShow() {
        Mailbox mailbox = SyncService.getInstance().mailbox;
        Item selected = getSelectedItem();
        items.removeAllElements();
        for (int i = 0; i < mailbox.folders.authors.size(); i++) {
            items.addElement(mailbox.folders.authors.elementAt(i));
        }
        for (int i = 0; i < mailbox.feeds.size(); i++) {
            items.addElement(mailbox.feeds.elementAt(i));
        }
        // The row is matched as the same object, so the focus follows the same folder or contact
        // when rows shift; when it is gone, or nothing was focused, the first focusable row is
        // taken, and -1 when there are no rows.
        int index = items.indexOf(selected);
        setFocus(index >= 0 ? index : nextFocusable(-1));
    }

    public void commandAction(Command command, Displayable d) {
        Item selected = getSelectedItem();
        if (command == addContactCommand) {
            new ProfileEditForm(display, this, null);
        } else if (command == editContactCommand && selected instanceof Feed) {
            new ProfileEditForm(display, this, (Feed) selected);
        } else if (command == privacyCommand) {
            new PrivacySettingsForm(display, this, new Profile(), profileStore);
        } else if (command == soundCommand) {
            new SettingsForm(display, this);
        } else if (command == historyCommand) {
            new PluginSettingsForm(display, this);
        } else if (command == statsCommand) {
            new PluginStatsForm(display, this);
        } else if (command == filesCommand) {
            // Starts at the roots and lists files as well as folders; this view receives the
            // chosen path through setPath.
            new PickerScreen(null, display, this, this, false);
        } else if (command == exitCommand) {
            midlet.notifyDestroyed();
        }
    }

    /**
     * Opens the picked file: mode 1 plays audio, 2 shows an image, 3 shows text.
     */
    public void setPath(String path) {
        String name = path.toLowerCase();
        // Anything that matches neither list below is shown as text; for example "Song.MP3" is
        // lowered to "song.mp3" and is played as audio.
        int mode = 3;
        if (name.endsWith(".wav") || name.endsWith(".mid") || name.endsWith(".mp3") || name.endsWith(".amr")) {
            mode = 1;
        } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".gif")) {
            mode = 2;
        }
        new MediaViewer(display, path, mode);
    }
}
