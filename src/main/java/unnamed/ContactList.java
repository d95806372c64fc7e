package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The address book, kept in the record store "contacts": a record a name and value.
 */
public final class ContactList {
    public static void add(String name, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(name);
            out.writeUTF(value);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("contacts", true);
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
