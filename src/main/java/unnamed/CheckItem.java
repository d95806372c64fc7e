package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text that takes no focus: a label, a section head or a hint.
 */
public final class CheckItem extends Item {
    public boolean bold;

    public CheckItem(String text, boolean bold) {
        super(text);
        this.bold = bold;
    }

    public void paint(Graphics g, int width, boolean focused) {
        g.setFont(FontFactory.create(bold, FontFactory.SIZE));
        g.drawString(label, 2, 1, Graphics.TOP | Graphics.LEFT);
    }

    public boolean isSelected() {
        return false;
    }
}
