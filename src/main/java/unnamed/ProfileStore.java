package unnamed;

import java.util.Vector;

/**
 * A privacy list: its rules in order.
 */
public final class ProfileStore {
    public Vector profiles = new Vector();

    public void addProfile(Profile profile) {
        profiles.addElement(profile);
    }
}
