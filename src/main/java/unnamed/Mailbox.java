package unnamed;

import java.util.Vector;

/**
 * The account's contacts (roster) and their folders.
 */
public final class Mailbox {
    public Vector feeds = new Vector();
    public FolderList folders = new FolderList();
    public MailStats stats = new MailStats();
    private Feed primaryFeed;

    public Mailbox(String account) {
        primaryFeed = new Feed(account, "", folders.get(""));
        feeds.addElement(primaryFeed);
    }

    /**
     * Nothing connects to a server yet.
     */
    public boolean isConnected() {
        return false;
    }

    /**
     * The account's own entry.
     */
    public Feed getPrimaryFeed() {
        return primaryFeed;
    }

    /**
     * Adds the contact in that folder ("" the default folder), or moves and renames the contact
     * that has the address already.
     */
    public void addProfile(String address, String user, String folder, boolean option) {
        Author author = folders.get(folder);
        for (int i = 0; i < feeds.size(); i++) {
            Feed feed = (Feed) feeds.elementAt(i);
            if (feed.address.equals(address)) {
                feed.userName = user;
                feed.folder = author;
                return;
            }
        }
        feeds.addElement(new Feed(address, user, author));
    }
}
