package unnamed;

import java.io.OutputStream;

/**
 * An incoming file: its name, size, where it is to be saved, where it comes from, and its bytes.
 */
public final class FileInfo {
    public String fileName = "";
    public long size;
    public String savePath = "";
    public String origin = "";
    public String details = "";
    public byte[] data;

    /**
     * Writes the bytes to savePath + fileName.
     */
    public void accept() {
        try {
            FileBase file = FileBase.open(savePath + fileName);
            OutputStream out = file.openForWrite();
            out.write(data);
            out.close();
            file.close();
        } catch (Exception e) {
        }
        data = null;
    }

    public void cancel() {
        data = null;
    }
}
