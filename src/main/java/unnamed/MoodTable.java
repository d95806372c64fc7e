/*
 * Loads a two-column mood list for the configured language, with English as the fallback, into one
 * lazily created shared instance. indexOf finds a row by exact name, and getName and getValue read
 * that row from the aligned columns.
 */
package unnamed;

import java.util.Vector;

public final class MoodTable {

    public Vector moodNames;

    public Vector moodValues;

    public String currentMood = "";

    public String defaultMood = "bmood"; // default mood name

    private static MoodTable instance;

    private MoodTable() {
        ResourceReader loader = new ResourceReader();
        Vector moods[];
        final String path = "/lang/" + Config.getInstance().language + ".moods.txt";
        // An unreadable localized file yields null and triggers the English read; if both reads
        // fail, the columns start empty.
        if ((moods = loader.read(path, 2)) == null) {
            moods = loader.read("/lang/en.moods.txt", 2);
        }

        if (moods == null) {
            this.moodNames = new Vector();
            this.moodValues = new Vector();
        } else {
            this.moodNames = moods[0];
            this.moodValues = moods[1];
        }
        this.moodNames.trimToSize();
        this.moodValues.trimToSize();
    }

    public static MoodTable getInstance() {
        if (MoodTable.instance == null)
            MoodTable.instance = new MoodTable();
        return MoodTable.instance;
    }

    public final int indexOf(String mood) {
        for (int i = 0; i < moodNames.size(); i++) {
            if (mood.equals(moodNames.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public final String getValue(int index) {
        // This lets a -1 from indexOf for an unknown name be passed straight in, giving null
        // instead of an exception.
        if (index < 0)
            return null;
        return (String) moodValues.elementAt(index);
    }

    public final String getName(int index) {
        return (String) moodNames.elementAt(index);
    }

    public final int count() {
        return moodNames.size();
    }

}
