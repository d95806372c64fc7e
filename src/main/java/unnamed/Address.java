package unnamed;

/**
 * An XMPP address (JID): node@domain/resource.
 */
public final class Address {
    /**
     * The part after "@", or "" when the address has none.
     */
    public String domain;

    public Address(String address) {
        int at = address.indexOf('@');
        domain = at < 0 ? "" : format(address.substring(at + 1));
    }

    public boolean hasDomain() {
        return domain.length() > 0;
    }

    /**
     * The bare address: no resource, trimmed, in lower case.
     */
    public static String format(String address) {
        int slash = address.indexOf('/');
        return (slash < 0 ? address : address.substring(0, slash)).trim().toLowerCase();
    }
}
