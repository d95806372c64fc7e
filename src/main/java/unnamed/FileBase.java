package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A file or folder of the handset, by its path without a leading "/".
 */
public abstract class FileBase {
    public String path;

    public static FileBase open(String path) {
        return new FileSystem(path);
    }

    /**
     * The whole file.
     */
    public byte[] readAll() throws IOException {
        return readAll(openInput());
    }

    /**
     * The rest of the stream, which is then closed.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }

    public abstract InputStream openInput() throws IOException;

    public abstract OutputStream openForWrite() throws IOException;

    public abstract void close() throws IOException;

    public abstract Vector getRoots();

    public abstract Vector listEntries(boolean directoriesOnly) throws IOException;
}
