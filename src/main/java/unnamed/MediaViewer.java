/*
 * Reads a file fully into memory and presents it by a mode number: it plays it through the media
 * API, shows it as an image, or shows it as read-only text. The constructor saves the screen that
 * was showing, loads the bytes through loadData and then calls one presenter. Each presenter
 * registers this object as command listener, so commandAction can return to the saved screen or
 * stop the player. A failed read shows an error alert and no presenter runs.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MediaViewer implements CommandListener {

    private Display display;
    /**
     * Screen that was showing when the viewer was built; the back command restores it.
     */
    private Displayable previous;
    private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);
    private Command stopCommand = new Command(Strings.STOP, Command.BACK, 3);
    /**
     * Byte count of data, set only when readAll succeeds.
     */
    private int length;
    private byte[] data;
    private Player player;
    private Config settings;



    public MediaViewer(Display display, String path, int mode) {
        this.display = display;
        // This has to be read before any presenter calls setCurrent, or back would return to the
        // viewer itself.
        this.previous = display.getCurrent();
        this.settings = Config.getInstance();
        loadData(path);
        if (data == null) {
            display.setCurrent(new Alert("Error", "Cannot read " + path, null, AlertType.ERROR));
            return;
        }
        // Mode 1 plays, 2 shows an image and 3 shows text; any other value loads the file but
        // leaves the screen unchanged.
        if (mode == 1) playMedia(path);
        if (mode == 2) showImage(path);
        if (mode == 3) showText(path);
    }



    private void loadData(String path) {
        FileBase file = FileBase.open(path);
        try {
            // A failed read is ignored and leaves data null, which the constructor then reports;
            // the file is closed either way.
            data = file.readAll();
            length = data.length;
        } catch (Exception e) {
        }
        try {
            file.close();
        } catch (Exception e) {
        }
    }



    private void showImage(String title) {
        Image image = Image.createImage(data, 0, length);
        Form form;
        form = new Form(title);
        form.append(new ImageItem(null, 
            image, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_BEFORE, 
            "[image]"));
        form.addCommand(backCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }



    private void showText(String title) {
        TextBox box;
        // A TextBox rejects a maximum size of zero, so an empty file still gets a capacity of 1
        // and the box stays blank.
        box = new TextBox(title + "(" + length + " bytes)", null, length > 0 ? length : 1, TextField.UNEDITABLE);
        box.addCommand(backCommand);
        box.setCommandListener(this);
        if (length > 0) {
            String text = new String();
            try {
                // The device may grant less than was asked for, so only that many bytes are
                // converted: a 5000-byte file with 4096 granted shows its first 4096 bytes.
                int maxSize = box.getMaxSize();
                if (maxSize > length) {
                    text = new String(data, 0, length);
                } else {
                    text = new String(data, 0, maxSize);
                }
            } catch (Exception e) {
            }
            box.setString(settings.decodeUtf8 ? TextCodec.decode(text) : text);
        }
        display.setCurrent(box);
    }



    private void playMedia(String path) {
        try {
            // Plays from the file URL, not from the loaded bytes; if this fails the alert is still
            // shown.
            player = Manager.createPlayer("file://" + path);
            player.realize();
            player.start();
        } catch (IOException e) {
        } catch (MediaException e) {
        }

        Alert alert;
        alert = new Alert("Play", "Playing " + path, null, null);
        alert.addCommand(stopCommand);
        alert.addCommand(backCommand);
        alert.setCommandListener(this);
        display.setCurrent(alert);
    }



    public final void commandAction(Command command, Displayable display) {
        if (command == backCommand) {
            this.display.setCurrent(previous);
        }
        // Stops playback but keeps the alert on screen; any exception from stop or close is
        // ignored.
        if (command == stopCommand) {
            try {
                player.stop();
                player.close();
            } catch (Exception e) {
            }
        }
    }


}
