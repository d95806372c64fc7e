/*
 * Holds one text of a RecordArchive and reads or writes it as a single UTF string; the stream
 * constructor reads back exactly what write wrote, so the two must change together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A text kept in a RecordArchive.
 */
public final class ArchiveEntry {
    public String text;
    public boolean archived;

    public ArchiveEntry(String text) {
        this.text = text;
    }

    public ArchiveEntry(DataInputStream in) throws IOException {
        text = in.readUTF();
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(text);
    }
}
