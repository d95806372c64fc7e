package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A form drawn on a Canvas: caption lines, then the items top-down. Up and down move the focus
 * over the items that take it, FIRE activates the focused one.
 */
public abstract class BaseForm extends Canvas implements CommandListener {
    public Display display;
    public Vector items = new Vector();
    public int width;
    public Displayable previousScreen;
    public int focusIndex;
    public Command backCommand = new Command(Strings.BACK, Command.BACK, 1);
    public Command okCommand = new Command(Strings.OK, Command.OK, 1);
    public Command selectCommand = new Command(Strings.SELECT, Command.ITEM, 1);

    private Vector entries = new Vector();
    private boolean hasCommands;

    public BaseForm(Display display, Displayable previous, String title) {
        this.display = display;
        this.previousScreen = previous;
        this.width = getWidth();
        entries.addElement(title);
        setCommandListener(this);
    }

    /**
     * The caption lines drawn above the items; the first is the title.
     */
    public Vector getEntries() {
        return entries;
    }

    public void addCommand(Command command) {
        super.addCommand(command);
        hasCommands = true;
    }

    /**
     * OK and Back.
     */
    public void addCommands() {
        addCommand(okCommand);
        addCommand(backCommand);
    }

    /**
     * Shows the form; one that set no commands of its own gets OK and Back.
     */
    public void show(Display display) {
        if (!hasCommands) {
            addCommands();
        }
        display.setCurrent(this);
    }

    public void goBack() {
        display.setCurrent(previousScreen);
    }

    public void onBack() {
        goBack();
    }

    public void onOk() {
    }

    /**
     * Runs each time the form is shown: after a list or an editor of one of its items returns,
     * or when another screen goes back to it.
     */
    public void onShow() {
    }

    protected void showNotify() {
        onShow();
    }

    public void commandAction(Command command, Displayable d) {
        if (command == backCommand) {
            onBack();
        } else if (command == okCommand) {
            onOk();
        } else if (command == selectCommand) {
            activate();
        }
    }

    public void activate() {
        Item item = getSelectedItem();
        if (item != null) {
            item.onAction();
            repaint();
        }
    }

    public void setFocus(int index) {
        focusIndex = index;
        repaint();
    }

    /**
     * The first item after index that takes the focus, or -1.
     */
    public int nextFocusable(int index) {
        for (int i = index + 1; i < items.size(); i++) {
            if (((Item) items.elementAt(i)).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public Item getSelectedItem() {
        return focusIndex >= 0 && focusIndex < items.size() ? (Item) items.elementAt(focusIndex) : null;
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == FIRE) {
            activate();
        } else if (action == DOWN && nextFocusable(focusIndex) >= 0) {
            setFocus(nextFocusable(focusIndex));
        } else if (action == UP) {
            for (int i = focusIndex - 1; i >= 0; i--) {
                if (((Item) items.elementAt(i)).isSelected()) {
                    setFocus(i);
                    break;
                }
            }
        }
    }

    protected void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    protected void paint(Graphics g) {
        int height = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(0);
        Font font = FontFactory.create(true, FontFactory.SIZE);
        g.setFont(font);
        int top = 0;
        for (int i = 0; i < entries.size(); i++) {
            g.drawString(String.valueOf(entries.elementAt(i)), 2, top, Graphics.TOP | Graphics.LEFT);
            top += font.getHeight();
        }
        g.drawLine(0, top, width, top);
        top += 2;

        // scroll until the focused item's bottom is on the screen
        int scroll = 0;
        int y = top;
        for (int i = 0; i < items.size(); i++) {
            y += ((Item) items.elementAt(i)).getHeight();
            if (i == focusIndex && y > height) {
                scroll = y - height;
            }
        }

        g.setClip(0, top, width, height - top);
        y = top - scroll;
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            int itemHeight = item.getHeight();
            if (y + itemHeight > top && y < height) {
                g.translate(0, y);
                g.setColor(i == focusIndex ? 0xc8dcff : 0xffffff);
                g.fillRect(0, 0, width, itemHeight);
                g.setColor(0);
                item.paint(g, width, i == focusIndex);
                g.translate(0, -y);
            }
            y += itemHeight;
        }
    }
}
