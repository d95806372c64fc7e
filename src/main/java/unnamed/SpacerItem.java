/*
 * An unlabelled item of fixed height that paints nothing and is never selected, so it only takes
 * up vertical space.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Empty space between items.
 */
public final class SpacerItem extends Item {
    private int height;

    public SpacerItem(int height) {
        super(null);
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void paint(Graphics g, int width, boolean focused) {
    }

    public boolean isSelected() {
        return false;
    }
}
