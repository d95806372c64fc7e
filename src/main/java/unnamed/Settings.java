/*
 * Loads the statistics counters once from record 1 of store "statistics" into a shared instance,
 * and save writes them back in the same order: bytesSent and bytesReceived as longs, then
 * syncCount as an int, 20 bytes. If the record was never written the read throws and the counters
 * stay zero. bytesReceived is static, so it belongs to the class and getBytesReceived needs no
 * instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Statistics counters, kept in the record store "statistics".
 */
public final class Settings {
    public long bytesSent;
    public static long bytesReceived;
    public int syncCount;

    private static Settings instance;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
            DataInputStream in = Storage.read("statistics", 1);
            try {
                instance.bytesSent = in.readLong();
                bytesReceived = in.readLong();
                instance.syncCount = in.readInt();
            } catch (Exception e) {
                // never saved: the counters start at zero
            }
        }
        return instance;
    }

    public static long getBytesReceived() {
        return bytesReceived;
    }

    public int getFeedCount() {
        return SyncService.getInstance().mailbox.feeds.size();
    }

    /**
     * Clears memory only; the stored record keeps its old values unless save is true.
     */
    public void reset(boolean save) {
        bytesSent = 0;
        bytesReceived = 0;
        syncCount = 0;
        if (save) {
            save();
        }
    }

    public void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(bytesSent);
            out.writeLong(bytesReceived);
            out.writeInt(syncCount);
        } catch (Exception e) {
        }
        Storage.write("statistics", 1, bytes);
    }
}
