/*
 * A roster contact row: it keeps the raw address with its parsed form, a display name and its
 * folder, and shows as "name <address>", or just the address when the name is empty.
 */
package unnamed;

/**
 * A contact of the mailbox (roster item).
 */
public class Feed extends Item {
    public String address;
    public Address parsedAddress;
    public String userName;
    public Author folder;
    public int type;

    public Feed(String address, String userName, Author folder) {
        super(null);
        this.address = address;
        this.parsedAddress = new Address(address);
        this.userName = userName;
        this.folder = folder;
    }

    public int getType() {
        return type;
    }

    public String toString() {
        return userName.length() > 0 ? userName + " <" + address + ">" : address;
    }
}
