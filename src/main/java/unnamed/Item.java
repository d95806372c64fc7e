package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One row of a form. By default it draws toString() on one line and takes the focus.
 */
public class Item {
    public String label;

    public Item(String label) {
        this.label = label;
    }

    public int getHeight() {
        return FontFactory.create(false, FontFactory.SIZE).getHeight() + 2;
    }

    public void paint(Graphics g, int width, boolean focused) {
        g.setFont(FontFactory.create(false, FontFactory.SIZE));
        g.drawString(displayText(), 2, 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The line that paint draws.
     */
    public String displayText() {
        return String.valueOf(toString());
    }

    public boolean isSelected() {
        return true;
    }

    /**
     * Called when the item has the focus and the user presses FIRE or Select.
     */
    public void onAction() {
    }

    public String toString() {
        return label;
    }
}
