package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bar from 0 to max; activation raises the value by one, past max it starts again at 0.
 */
public final class Gauge extends Item {
    public int value;
    public int max;

    public Gauge(int value, int max) {
        super(null);
        this.value = value;
        this.max = max;
    }

    public void onAction() {
        value = value < max ? value + 1 : 0;
    }

    public void paint(Graphics g, int width, boolean focused) {
        int h = getHeight() - 4;
        g.drawRect(2, 1, width - 5, h);
        g.fillRect(2, 1, (width - 5) * value / max, h);
    }
}
