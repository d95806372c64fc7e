package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a text resource of the jar (UTF-8) whose lines hold tab-separated columns.
 */
public final class ResourceReader {

    /**
     * One Vector a column, holding a row for each line that is not empty; a missing column is "".
     * Null when the resource is missing.
     */
    public Vector[] read(String path, int columns) {
        String text;
        try {
            InputStream in = getClass().getResourceAsStream(path);
            text = new String(FileBase.readAll(in), "UTF-8");
        } catch (Exception e) {
            return null; // missing: no stream to read
        }
        Vector[] result = new Vector[columns];
        for (int i = 0; i < columns; i++) {
            result[i] = new Vector();
        }
        Vector lines = split(text, '\n');
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if (line.trim().length() == 0) {
                continue;
            }
            Vector cells = split(line, '\t');
            for (int j = 0; j < columns; j++) {
                result[j].addElement(j < cells.size() ? ((String) cells.elementAt(j)).trim() : "");
            }
        }
        return result;
    }

    private static Vector split(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + 1;
        }
        parts.addElement(text.substring(start));
        return parts;
    }
}
