/*
 * Each open rebuilds the list for one folder path, which ends in "/", and shows it at once, so the
 * constructor itself displays the first folder. Paths are built by appending an entry name to the
 * current path, and a listing that fails shows an empty list. Back, or a choice, returns to the
 * caller's screen, and a choice then passes the path to the handler's setPath.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Browses the handset's files from a folder, or from the roots when the path is null or "".
 * Selecting a folder enters it; selecting a file, or Choose in a folder when only folders are
 * listed, hands the path on and returns.
 */
public final class PickerScreen implements CommandListener {
    public String path;
    public List list;
    private Vector entries;
    private Display display;
    private Displayable back;
    private ActionHandler handler;
    private boolean directoriesOnly;
    private Command backCommand = new Command(Strings.BACK, Command.BACK, 1);
    private Command chooseCommand = new Command(Strings.choose, Command.SCREEN, 1);
    private Command upCommand = new Command(Strings.up, Command.SCREEN, 2);

    public PickerScreen(String path, Display display, Displayable back, ActionHandler handler, boolean directoriesOnly) {
        this.display = display;
        this.back = back;
        this.handler = handler;
        this.directoriesOnly = directoriesOnly;
        open(path == null ? "" : path);
    }

    private void open(String path) {
        this.path = path;
        FileBase folder = FileBase.open(path);
        try {
            // The empty path lists the roots; any other path lists that folder, with only its
            // subfolders when directoriesOnly is set.
            entries = path.length() == 0 ? folder.getRoots() : folder.listEntries(directoriesOnly);
        } catch (Exception e) {
            entries = new Vector();
        }
        list = new List(path.length() == 0 ? "/" : path, List.IMPLICIT);
        for (int i = 0; i < entries.size(); i++) {
            list.append((String) entries.elementAt(i), null);
        }
        list.addCommand(backCommand);
        // Up and Choose are offered only below the roots.
        if (path.length() > 0) {
            list.addCommand(upCommand);
            if (directoriesOnly) {
                list.addCommand(chooseCommand);
            }
        }
        list.setCommandListener(this);
        display.setCurrent(list);
    }

    public void commandAction(Command command, Displayable d) {
        if (command == List.SELECT_COMMAND && list.getSelectedIndex() >= 0) {
            String entry = path + entries.elementAt(list.getSelectedIndex());
            // Entry names ending in "/" are folders and are entered; anything else is a file and
            // is chosen.
            if (entry.endsWith("/")) {
                open(entry);
            } else {
                choose(entry);
            }
        } else if (command == chooseCommand) {
            choose(path);
        } else if (command == upCommand) {
            // Cuts off the last folder, skipping its trailing slash: "a/b/" gives "a/", and "a/"
            // finds no earlier slash and gives "", the roots.
            open(path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1));
        } else if (command == backCommand) {
            display.setCurrent(back);
        }
    }

    private void choose(String path) {
        // The caller's screen is made current first, so a screen the handler shows replaces it
        // instead of being replaced by it.
        display.setCurrent(back);
        handler.setPath(path);
    }
}
