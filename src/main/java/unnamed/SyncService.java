/*
 * Builds the one session lazily from Config's account on the first getInstance call: a parsed
 * Address as the default account and a Mailbox for that account.
 */
package unnamed;

/**
 * The session: the account, its mailbox and the main view.
 */
public final class SyncService {
    public Mailbox mailbox;
    public BaseForm currentView;
    public Address defaultAccount;
    public boolean insertCommandsEnabled = true;

    private static SyncService instance;

    public static SyncService getInstance() {
        if (instance == null) {
            String account = Config.getInstance().account;
            instance = new SyncService();
            instance.defaultAccount = new Address(account);
            instance.mailbox = new Mailbox(account);
        }
        return instance;
    }
}
