package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks text into lines that fit a width, and formats counts for display.
 */
public final class TextWrapper {

    /**
     * Lines of the text no wider than width: breaks at line ends, then at the last space that
     * fits, or inside a word that is wider than the line.
     */
    public static Vector wrap(String text, int width, Font font) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            while (font.stringWidth(line) > width) {
                int cut = line.length() - 1;
                while (cut > 1 && font.stringWidth(line.substring(0, cut)) > width) {
                    cut--;
                }
                int space = line.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(line.substring(0, cut));
                line = line.substring(cut).trim();
            }
            lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }

    /**
     * The count with its thousands set apart by spaces: 1234567 gives "1 234 567".
     */
    public static String format(long value) {
        String digits = Long.toString(value);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
