/*
 * Loads nine tone numbers and a duration and key-lock pair once from record store "preferences"
 * into one shared instance, and writes each part back on request. Record ids 1 to 9 hold one int
 * each, and record 10 holds an int then a boolean. Each save method writes the id and layout that
 * getInstance reads. A record that is absent or unreadable leaves its field at the default: 0 for
 * a tone, 50 for duration, false for keyLock.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Sound preferences, kept in the record store "preferences": records 1 to 9 hold the tones, 10
 * the rest.
 */
public final class Preferences {
    private static final String STORE = "preferences";

    public int ringtone, messageTone, alertTone, callTone, smsTone, mailTone, reminderTone, warningTone, errorTone;
    public int duration = 50;
    public boolean keyLock;

    private static Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            Preferences p = new Preferences();
            p.ringtone = loadTone(1);
            p.messageTone = loadTone(2);
            p.alertTone = loadTone(3);
            p.callTone = loadTone(4);
            p.smsTone = loadTone(5);
            p.mailTone = loadTone(6);
            p.reminderTone = loadTone(7);
            p.warningTone = loadTone(8);
            p.errorTone = loadTone(9);
            // Storage.read gives null for a record never written, so in.readInt throws and the
            // catch keeps duration 50 and keyLock false.
            DataInputStream in = Storage.read(STORE, 10);
            try {
                p.duration = in.readInt();
                p.keyLock = in.readBoolean();
            } catch (Exception e) {
                // never saved: the defaults stay
            }
            instance = p;
        }
        return instance;
    }

    private static int loadTone(int id) {
        try {
            // A missing record yields null here, and the resulting exception falls to the catch,
            // so an unsaved tone reads as 0.
            return Storage.read(STORE, id).readInt();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void saveTone(int id, int tone) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeInt(tone);
        } catch (Exception e) {
        }
        Storage.write(STORE, id, bytes);
    }

    /**
     * Each saver writes its field to the id getInstance reads it from; changing an id on one side
     * only loses the saved value.
     */
    public void saveRingtone() {
        saveTone(1, ringtone);
    }

    public void saveMessageTone() {
        saveTone(2, messageTone);
    }

    public void saveAlertTone() {
        saveTone(3, alertTone);
    }

    public void saveCallTone() {
        saveTone(4, callTone);
    }

    public void saveSmsTone() {
        saveTone(5, smsTone);
    }

    public void saveMailTone() {
        saveTone(6, mailTone);
    }

    public void saveReminderTone() {
        saveTone(7, reminderTone);
    }

    public void saveWarningTone() {
        saveTone(8, warningTone);
    }

    public void saveErrorTone() {
        saveTone(9, errorTone);
    }

    public void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Written in the order getInstance reads them: a 4-byte int then a 1-byte boolean, 5
            // bytes in all.
            out.writeInt(duration);
            out.writeBoolean(keyLock);
        } catch (Exception e) {
        }
        Storage.write(STORE, 10, bytes);
    }
}
