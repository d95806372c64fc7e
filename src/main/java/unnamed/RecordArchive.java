/*
 * Wraps one of two record stores, chosen by type, and caches its record IDs so entries can be
 * addressed by list position. readEntry and removeEntry turn a position into an ID, and
 * removeEntry and clearAll keep the cache in step with the store. writeEntry opens its own
 * connection and leaves any open instance's cached IDs unchanged, so only a new instance sees the
 * added record. After close or clearAll the store field is null, and later calls fall into their
 * catch blocks.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordArchive {

    public RecordStore store;

    public Vector recordIds = new Vector(); // record IDs

    /**
     * Archive type: 1 for the archive, anything else for the templates
     */
    private int type;

    /**
     * Create a record archive, identified by type
     */
    public RecordArchive(int type) {
        this.type = type;
        String name = type == 1 ? "archive" : "ad_templates";

        try {
            // Passing true creates the store when it is missing; if opening fails, recordIds keeps
            // the empty vector from its initializer.
            store = RecordStore.openRecordStore(name, true);
            
            int size = store.getNumRecords();
            recordIds = new Vector(size);

            // No filter or comparator is given, so the cached IDs follow the enumeration's order,
            // not necessarily insertion order.
            RecordEnumeration enu = store.enumerateRecords(null, null, false);

            while (enu.hasNextElement()) {
                recordIds.addElement(new Integer(enu.nextRecordId()));
            }
        } catch (Exception sre) {
        }
    }

    public final int size() {
        return recordIds.size();
    }

    private int recordIdAt(int index) {
        return ((Integer) recordIds.elementAt(index)).intValue();
    }

    public final ArchiveEntry readEntry(int index) {
        ByteArrayInputStream bais;
        DataInputStream dis;

        try {
            bais = new ByteArrayInputStream(store.getRecord(recordIdAt(index)));
            dis = new DataInputStream(bais);

            ArchiveEntry entry = new ArchiveEntry(dis);
            // Marks the entry as read back from storage; any read or parse failure, including a
            // bad position, returns null instead.
            entry.archived = true;
            dis.close();

            return entry;
        } catch (Exception ex) {
        }

        return null;
    }

    public final void removeEntry(int index) {
        try {
            store.deleteRecord(recordIdAt(index));
            // The ID is dropped only after the delete succeeds, so later positions shift down by
            // one and stay aligned with the store.
            recordIds.removeElementAt(index);
        } catch (Exception sre) {
        }
    }

    public final void clearAll() {
        try {
            int count = store.getNumRecords();
            int i = -1;
            // The store's record count bounds the loop, and cached IDs choose what to delete. The
            // first failure ends the loop, yet the second block still deletes the whole store.
            while (++i < count) {
                store.deleteRecord(recordIdAt(i));
            }
        } catch (Exception e) {
        }

        try {
            recordIds.removeAllElements();
            close();
            RecordStore.deleteRecordStore(type == 1 ? "archive" : "ad_templates");
        } catch (Exception sre) {
        }
    }

    public final int freeKilobytes() {
        try {
            // Integer division rounds down: 5000 bytes free reports 4.
            return store.getSizeAvailable() / 1024;
        } catch (Exception re) {
            return 0;
        }
    }

    public final void close() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
        }
        store = null;
    }

    public static void writeEntry(ArchiveEntry entry, int type) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            entry.write(dos);
            dos.close();
            byte[] data = baos.toByteArray();

            String name = type == 1 ? "archive" : "ad_templates";
            RecordStore fileRecord = RecordStore.openRecordStore(name, true);
            try {
                fileRecord.addRecord(data, 0, data.length);
            } finally {
                // This closes the separate connection even if adding the record fails.
                fileRecord.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
