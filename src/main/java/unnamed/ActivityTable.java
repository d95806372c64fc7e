/*
 * Loads a two-column activity list for the configured language, falling back to the English file,
 * and keeps it in one lazily created shared instance. The names and values columns stay
 * index-aligned. When a file loads, both get a "<None>" row at index 0. getPair groups an entry
 * under the nearest milestone position below it, and getValue finds a value by an exact name
 * match.
 */
package unnamed;

import java.util.Vector;

public final class ActivityTable {

    public Vector names;

    public Vector values;

    /**
     * Ascending positions in names that act as group heads; the range search in findMilestoneBelow
     * depends on this order.
     */
    private int[] milestones = {0x01, 0x0b, 0x0f, 0x14, 0x1e, 0x25, 0x26, 0x2f, 0x3c, 0x40, 0x4a};

    private static ActivityTable instance;

    private ActivityTable() {
        ResourceReader loader = new ResourceReader();

        Vector columns[];
        final String path = "/lang/" + Config.getInstance().language + ".activities.txt";
        // The assignment sits inside the test, so an unreadable localized file leaves columns null
        // and triggers the English read.
        if ((columns = loader.read(path, 2)) == null) {
            columns = loader.read("/lang/en.activities.txt", 2);
        }

        if (columns == null) {
            this.names = new Vector();
            this.values = new Vector();
        } else {
            this.names = columns[0];
            this.values = columns[1];

            // Inserting at 0 shifts every loaded row up by one, so milestone positions count the
            // "<None>" row as row 0.
            this.names.insertElementAt("<None>", 0);
            this.values.insertElementAt("<None>", 0);
        }
        this.names.trimToSize();
        this.values.trimToSize();
    }

    public static ActivityTable getInstance() {
        if (ActivityTable.instance == null)
            ActivityTable.instance = new ActivityTable();
        return ActivityTable.instance;
    }

    private int indexOf(String activity) {
        for (int i = 0; i < names.size(); i++) {
            if (activity.equals(names.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isMilestone(int index) {
        for (int i = 0; i < milestones.length; i++) {
            if (index == milestones[i]) {
                return true;
            }
        }
        return false;
    }

    private int findMilestoneBelow(int index) {
        if (index <= 0 || index > size()) {
            return 0;
        }

        for (int i = 0; i < milestones.length; i++) {
            final int low = milestones[i];
            // The last milestone's range ends at 100. Example: index 16 lies between 15 and 20 and
            // yields 15, and index 80 lies between 74 and 100 and yields 74. A milestone itself,
            // or an index in no range, yields 0.
            final int high = i == (milestones.length - 1) ? 100 : milestones[i + 1];
            if (index > low && index < high) {
                return low;
            }
        }

        return 0;
    }

    public final String[] getPair(int index) {
        String[] activity = new String[2];

        // a milestone fills only the first slot; others get their milestone first
        if (isMilestone(index)) {
            activity[0] = (String) names.elementAt(index);
        } else {
            // When no range matches, slot 0 gets names[0], the "<None>" row.
            activity[0] = (String) names.elementAt(findMilestoneBelow(index));
            activity[1] = (String) names.elementAt(index);
        }

        return activity;
    }

    private int size() {
        return names.size();
    }

    public final String getValue(String activity) {
        final int index = indexOf(activity);
        return (String) values.elementAt(index);
    }
}
