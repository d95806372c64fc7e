/*
 * Builds system-face fonts for the forms, plain or bold, at the size the caller passes, usually
 * SIZE.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Fonts of the forms.
 */
public final class FontFactory {
    public static final int SIZE = Font.SIZE_SMALL;

    public static Font create(boolean bold, int size) {
        return Font.getFont(Font.FACE_SYSTEM, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, size);
    }
}
