/*
 * Holds the settings as one lazily created instance, loaded once from record 1 of the "config"
 * store; save writes them all back to that record. load and save use the same field order and
 * types, so a field added to one must go in the same place in the other, or every later value is
 * read misaligned.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Application settings, kept in the record store "config".
 */
public final class Config {
    public String language = "en";
    public int deviceType;
    public boolean nonPredictiveInput;
    public boolean copyEnabled = true;

    // history settings
    public boolean host, port, user, password, path, decodeUtf8, proxy;
    public String historyFolder = "";

    // sound settings
    public boolean backlight, vibrate, ringer, autoSave;

    /**
     * The account's own address.
     */
    public String account = "me@localhost";

    private static Config instance;

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
            // load runs only on first creation; later getInstance calls return the same object
            // with whatever changes were made since.
            instance.load();
        }
        return instance;
    }

    private void load() {
        // Fields are read in the order save writes them; when a read fails, that field and every
        // field after it keep their defaults, while earlier fields keep what was read.
        DataInputStream in = Storage.read("config", 1);
        try {
            language = in.readUTF();
            deviceType = in.readInt();
            nonPredictiveInput = in.readBoolean();
            copyEnabled = in.readBoolean();
            host = in.readBoolean();
            port = in.readBoolean();
            user = in.readBoolean();
            password = in.readBoolean();
            path = in.readBoolean();
            decodeUtf8 = in.readBoolean();
            proxy = in.readBoolean();
            historyFolder = in.readUTF();
            backlight = in.readBoolean();
            vibrate = in.readBoolean();
            ringer = in.readBoolean();
            autoSave = in.readBoolean();
            account = in.readUTF();
        } catch (Exception e) {
            // never saved: the defaults stay
        }
    }

    public void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(language);
            out.writeInt(deviceType);
            out.writeBoolean(nonPredictiveInput);
            out.writeBoolean(copyEnabled);
            out.writeBoolean(host);
            out.writeBoolean(port);
            out.writeBoolean(user);
            out.writeBoolean(password);
            out.writeBoolean(path);
            out.writeBoolean(decodeUtf8);
            out.writeBoolean(proxy);
            out.writeUTF(historyFolder);
            out.writeBoolean(backlight);
            out.writeBoolean(vibrate);
            out.writeBoolean(ringer);
            out.writeBoolean(autoSave);
            out.writeUTF(account);
        } catch (Exception e) {
        }
        // The record is written even when a write above failed, and then holds only the bytes
        // written before the failure.
        Storage.write("config", 1, bytes);
    }
}
