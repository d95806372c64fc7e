/*
 * Drives the add, edit and privacy-rule forms through the emulator as a user would, then checks
 * the mailbox, main view, privacy list and "contacts" record store. All tests share one running
 * program, one session and an in-memory record store, so data stays from test to test. For that
 * reason each test uses its own contact names and compares counts before and after.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ContactsTest {
    @BeforeClass
    public static void start() {
        // Starts the program only once; later calls return at once, so every test sees the same
        // main view.
        Emulator.start();
    }

    private static Mailbox mailbox() {
        return SyncService.getInstance().mailbox;
    }

    /**
     * Linear search by exact address; null when absent, so a failed add surfaces as a
     * NullPointerException in the caller's assertions.
     */
    private static Feed feed(String address) {
        for (int i = 0; i < mailbox().feeds.size(); i++) {
            Feed feed = (Feed) mailbox().feeds.elementAt(i);
            if (feed.address.equals(address)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Adds a contact through the form: the address typed, the account and the folder picked, a
     * new folder's name typed.
     */
    private static void add(String address, String account, String folder, String newFolder) throws Exception {
        // The add command is looked up on the current screen, so the main view must be shown
        // first.
        Emulator.home();
        Emulator.press(Strings.addContact);
        BaseForm form = (BaseForm) Emulator.waitFor(ProfileEditForm.class);
        ((ChoiceItem) form.items.elementAt(0)).setText(address);
        // Indexes follow the add form's layout: 0 address, 1 account, 3 folder, 4 the new folder's
        // name.
        Emulator.choose(form, form.items.elementAt(1), account);
        Emulator.choose(form, form.items.elementAt(3), folder);
        if (newFolder != null) {
            ((ChoiceItem) form.items.elementAt(4)).setText(newFolder);
        }
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
    }

    @Test
    public void addAContactInANewFolder() throws Exception {
        // Under account localhost the bare address alice gets that domain, so the contact is found
        // as alice@localhost.
        add("alice", "localhost", Strings.otherFolder, "Friends");
        Feed alice = feed("alice@localhost");
        assertEquals("Friends", alice.folder.name);
        assertTrue(mailbox().folders.getNames().contains("Friends"));
        assertTrue(Emulator.view.items.contains(alice));
        assertTrue(Emulator.view.items.contains(alice.folder));
    }

    @Test
    public void accountListAndItsDomainCompletion() throws Exception {
        // Adding carol under example.org first makes the next form offer example.org beside
        // localhost.
        add("carol@example.org", Strings.noDomain, Strings.defaultFolder, null);
        Emulator.press(Strings.addContact);
        BaseForm form = (BaseForm) Emulator.waitFor(ProfileEditForm.class);
        ListChoice accounts = (ListChoice) form.items.elementAt(1);
        assertEquals("localhost", accounts.text.firstElement());
        assertTrue(accounts.text.contains("example.org"));
        assertEquals(Strings.noDomain, accounts.toString());
        // Seven items with the default folder; picking the other folder puts a name field at index
        // 4, and picking back must leave seven.
        assertEquals(7, form.items.size());
        Emulator.choose(form, form.items.elementAt(3), Strings.otherFolder);
        assertTrue(form.items.elementAt(4) instanceof ChoiceItem);
        Emulator.choose(form, form.items.elementAt(3), Strings.defaultFolder);
        assertEquals(7, form.items.size());
        Emulator.press(Strings.BACK);
        add("dave", Strings.noDomain, Strings.defaultFolder, null);
        // The default folder is stored as an empty name, for dave and carol alike.
        assertEquals("", feed("dave").folder.name);
        assertEquals("", feed("carol@example.org").folder.name);
    }

    @Test
    public void editAContactKeepsItsEntry() throws Exception {
        add("erin", "localhost", Strings.otherFolder, "Work");
        // Counted after the add, so the edit must reuse the entry and not add one.
        int count = mailbox().feeds.size();
        Feed erin = feed("erin@localhost");
        Emulator.view.setFocus(Emulator.view.items.indexOf(erin));
        Emulator.press(Strings.editContact);
        BaseForm form = (BaseForm) Emulator.waitFor(ProfileEditForm.class);
        assertEquals("erin@localhost", form.getEntries().elementAt(0));
        // An edit form holds only the address entry and the folder list.
        assertEquals(2, form.items.size());
        ListChoice folders = (ListChoice) form.items.elementAt(1);
        assertEquals("Work", folders.toString());
        Emulator.choose(form, folders, Strings.defaultFolder);
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
        assertEquals(count, mailbox().feeds.size());
        assertEquals("", erin.folder.name);
    }

    private static int contacts() throws Exception {
        RecordStore store = RecordStore.openRecordStore("contacts", true);
        int count = store.getNumRecords();
        store.closeRecordStore();
        return count;
    }

    @Test
    public void addToContactsKeepsOnlyATypedAddress() throws Exception {
        Emulator.home();
        Emulator.press(Strings.addContact);
        BaseForm form = (BaseForm) Emulator.waitFor(ProfileEditForm.class);
        int count = contacts();
        Item save = (Item) form.items.lastElement();
        // Activating save with an empty address must add no record; after an address is typed it
        // adds exactly one.
        Emulator.activate(form, save);
        assertEquals(count, contacts());
        ((ChoiceItem) form.items.elementAt(0)).setText("frank@localhost");
        Emulator.activate(form, save);
        assertEquals(count + 1, contacts());
        Emulator.press(Strings.BACK);
    }

    @Test
    public void privacyRuleTakesTheSelectedRowAndItsMode() throws Exception {
        add("gina", "localhost", Strings.otherFolder, "Club");
        Feed gina = feed("gina@localhost");
        Emulator.view.setFocus(Emulator.view.items.indexOf(gina));
        Emulator.press(Strings.privacyRule);
        PrivacySettingsForm form = (PrivacySettingsForm) Emulator.waitFor(PrivacySettingsForm.class);
        assertEquals("gina@localhost", form.textField.getText());
        Emulator.choose(form, form.modeChoice, "group");
        assertEquals("Club", form.textField.getText());
        Emulator.choose(form, form.modeChoice, "subscription");
        assertSame(form.listChoice, form.items.elementAt(2));
        assertFalse(form.items.contains(form.textField));
        Emulator.choose(form, form.listChoice, "both");
        Emulator.activate(form, form.firstField);
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
        ProfileStore store = Emulator.view.profileStore;
        Profile rule = (Profile) store.profiles.lastElement();
        // Mode 2 is the index of subscription in Profile.modeNames: jid 0, group 1, subscription
        // 2, all 3.
        assertEquals(2, rule.mode);
        assertEquals("both", rule.value);
        assertTrue(rule.firstFlag);
        // Rules are numbered in steps of ten by position: the third rule gets (3 - 1) * 10 = 20.
        assertEquals((store.profiles.size() - 1) * 10, rule.sortOrder);
    }

    @Test
    public void privacyRuleWithoutAValueStaysOpen() throws Exception {
        add("hal", "localhost", Strings.otherFolder, "Lab");
        Emulator.view.setFocus(Emulator.view.items.indexOf(feed("hal@localhost").folder));
        Emulator.press(Strings.privacyRule);
        PrivacySettingsForm form = (PrivacySettingsForm) Emulator.waitFor(PrivacySettingsForm.class);
        int count = Emulator.view.profileStore.profiles.size();
        assertEquals("", form.textField.getText());
        // OK with an empty value must keep the form shown and add no rule.
        Emulator.press(Strings.OK);
        assertEquals(count, Emulator.view.profileStore.profiles.size());
        assertSame(form, Emulator.display.getCurrent());
        Emulator.choose(form, form.modeChoice, "group");
        assertEquals("Lab", form.textField.getText());
        // The test expects mode all to be accepted without a value, closing the form and adding
        // one rule.
        Emulator.choose(form, form.modeChoice, "all");
        Emulator.press(Strings.OK);
        Emulator.waitFor(Emulator.view);
        assertEquals(count + 1, Emulator.view.profileStore.profiles.size());
    }

    @Test
    public void addressesParse() {
        // Parsing lowercases the domain and drops the resource after the slash; format also trims
        // the space and lowercases the local part.
        assertEquals("example.com", new Address("Bob@Example.com/home").domain);
        assertFalse(new Address("bob").hasDomain());
        assertEquals("bob@example.com", Address.format(" Bob@Example.com/home"));
    }
}
