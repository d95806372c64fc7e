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
    public boolean host, port, user, password, path, timeout, proxy;
    public String mode = "";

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
            instance.load();
        }
        return instance;
    }

    private void load() {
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
            timeout = in.readBoolean();
            proxy = in.readBoolean();
            mode = in.readUTF();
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
            out.writeBoolean(timeout);
            out.writeBoolean(proxy);
            out.writeUTF(mode);
            out.writeBoolean(backlight);
            out.writeBoolean(vibrate);
            out.writeBoolean(ringer);
            out.writeBoolean(autoSave);
            out.writeUTF(account);
        } catch (Exception e) {
        }
        Storage.write("config", 1, bytes);
    }
}
