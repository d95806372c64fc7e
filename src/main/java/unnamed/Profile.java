package unnamed;

/**
 * A privacy-list rule (XEP-0016): allow or deny the four kinds of stanzas for the addresses that
 * match by jid, group, subscription, or all.
 */
public final class Profile {
    public static String[] visibilityNames = {"allow", "deny"};
    public static String[] modeNames = {"jid", "group", "subscription", "all"};
    public static String[] listValues = {"none", "to", "from", "both"};
    public static String[] flagNames = {"message", "presence-in", "presence-out", "iq"};

    public int visibility;
    public int mode;
    public String value = "";
    public boolean firstFlag, secondFlag, thirdFlag, fourthFlag;
    public int sortOrder;
}
