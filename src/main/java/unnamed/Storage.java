/*
 * Opens the named record store, creating it if needed, for each one-record read or write and
 * closes it again; an exception gives null on read and no write.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the settings' records in record stores, one record id for each part.
 */
public final class Storage {

    /**
     * The record, or null when it was never written.
     */
    public static DataInputStream read(String name, int id) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Ids from getNextRecordID on were never added, and getRecord gives null for an empty
            // padded record, so both count as never written.
            byte[] data = id < store.getNextRecordID() ? store.getRecord(id) : null;
            store.closeRecordStore();
            if (data != null) {
                return new DataInputStream(new ByteArrayInputStream(data));
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void write(String name, int id, ByteArrayOutputStream bytes) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // setRecord needs an existing id, so empty records are added first: writing id 10 to a
            // new store adds ids 1 to 10.
            while (store.getNextRecordID() <= id) {
                store.addRecord(null, 0, 0);
            }
            byte[] data = bytes.toByteArray();
            store.setRecord(id, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
