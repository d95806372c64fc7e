/*
 * Edits or creates a mailbox profile from an address, account domain, user name, folder and option
 * flag. The constructor fills the fields from the given profile, then treats it as new when that
 * fails, when it is a ProxyProfile, or for types 8 and 7; only a new profile shows the address and
 * account fields, and any other clears canEdit. The folder list holds the mailbox's folder names
 * plus a final other-folder entry, which makes toggleFolderField insert a free-text folder field
 * below the list. onOk assembles address, folder and option and asks the mailbox to add the
 * profile, then returns to the previous screen.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class ProfileEditForm extends BaseForm {
    private Display screen;

    
    private ChoiceItem addressField;
    private ChoiceItem userField;
    private ChoiceItem folderField;

    private ListChoice folderChoice;
    private ListChoice accountChoice;

    private ValueField optionCheck;

    private ActionItem saveCommand;

    /**
     * Number of mailbox folder names, not counting the other-folder entry appended after them.
     */
    public int folderCount; 
    public int insertIndex = 0;
    public boolean canEdit = true;
    private boolean folderFieldShown;

    public SyncService session = SyncService.getInstance();
    
    public ProfileEditForm(Display screen, Displayable initialScreen, Feed profile) {
        super(screen, initialScreen, Strings.profileTitle);
        this.screen = screen;

        Config.getInstance();

        addressField = new ChoiceItem(screen, Strings.address, null, null, 0);

        userField    = new ChoiceItem(screen, Strings.user, null, null, 0);

        folderField  = new ChoiceItem(screen, Strings.otherFolder, profile == null ? "" : profile.folder.name, null, 0);

        accountChoice   = new ListChoice(screen, Strings.account);

        // The default account's domain comes first, then the domain of each feed that has one,
        // duplicates included, and the no-domain entry last, which is preselected.
        accountChoice.append(session.defaultAccount.domain);
        
        Enumeration e = session.mailbox.feeds.elements();
        Feed activeProfile;
        Address activeAddress;

        while (e.hasMoreElements()) {
          activeProfile = (Feed) e.nextElement();
          if ((activeAddress = activeProfile.parsedAddress).hasDomain()) {
            accountChoice.append(activeAddress.domain);
          }
        }

        accountChoice.append(Strings.noDomain);
        accountChoice.setSelectedIndex(accountChoice.size() - 1);

        optionCheck  = new ValueField(Strings.profileOption, false);

        // set profile address field
        int selectedFolderIndex = -1;   
        String selectedFolder;
        Vector folders;

        // A null profile makes the first field access throw, landing in the catch that treats the
        // form as new; a ProxyProfile fills the fields from its formatted raw address and then
        // throws to reach the same catch.
        try {
            String address = null;

            if (profile instanceof ProxyProfile) {
                ProxyProfile pxy = (ProxyProfile) profile;

                address = Address.format(pxy.rawAddress);
            }
            else {
                address = profile.address;
            }

            addressField.setText(address);

            userField.setText(profile.userName);

            // it's a proxy?
            if (profile instanceof ProxyProfile) {
                throw new Exception();
            }

            // Types 8 and 7 keep the filled fields but continue as a new profile; any other type
            // writes the address into entry 0 of getEntries() and clears canEdit, which hides the
            // hint, option and save controls.
            if (profile.getType() == 8 || profile.getType() == 7) { 
                profile = null;
            }
            else {
                getEntries().setElementAt(address, 0);
                this.canEdit = false;
            }
        } catch (Exception e_) {
            profile = null;
        }

        selectedFolder = "";
        folderCount    = 0;

        if (profile != null) {
            selectedFolder = profile.folder.name;
        }

        // iterate through available folders until match is found
        folderChoice = new ListChoice(screen, Strings.folder);
        // The profile's folder name is matched against the mailbox folders; with no folders or no
        // match index 0 is preselected, while folders Inbox and Work with profile folder Work
        // select index 1.
        if ((folders = session.mailbox.folders.getNames()) != null) {
            folderCount  = folders.size();

            for (int i = 0; i < folderCount; i++) {
                String activeFolder = (String) folders.elementAt(i);

                folderChoice.append(activeFolder);

                if (activeFolder.equals(selectedFolder)) {
                    selectedFolderIndex = i;
                }
            }
        }

        if (selectedFolderIndex < 0) {
            selectedFolderIndex = 0;
        }

        // Address and account appear only for a new profile; an existing one keeps its address.
        if (profile == null) {
            items.addElement(this.addressField);
            items.addElement(this.accountChoice);
        }

        items.addElement(userField);

        folderChoice.append(Strings.otherFolder);

        folderChoice.setSelectedIndex(selectedFolderIndex);
        items.addElement(folderChoice);

        // Taken before the optional items are added, so the free-text folder field always goes
        // right below the list.
        insertIndex = items.indexOf(folderChoice) + 1;

        if (canEdit) {
            items.addElement(new CheckItem(Strings.profileHint, true));
            items.addElement(optionCheck);
          
            saveCommand  = new ActionItem(Strings.addToContacts) {
                public final void onAction() {
                    checkAddress();
                }
            };
            items.addElement(saveCommand);
        }

        setFocus(nextFocusable(-1));

        show(screen);
        this.previousScreen = initialScreen;
    }


    private void checkAddress() {
        String address;

        // An empty address is skipped; a non-empty one is passed as both arguments.
        if ((address = addressField.getText()).length() > 0) {
            ContactList.add(address, address);
        }
    }

    public final void onOk() {
        String address;
        String folder;

        if ((address = addressField.getText().trim().toLowerCase()) != null) {
            String user;
            boolean option;

            user   = userField.getText();
            // folderNameAt gives "" for the first entry and for other-folder, which then takes the
            // typed folderField text instead; a folder equal to Strings.defaultFolder is also
            // stored as "".
            folder = folderNameAt(folderChoice.selectedIndex);

            if(folderChoice.selectedIndex == folderChoice.size() - 1) {
                folder = folderField.getText();
            }

            option = optionCheck.value;

            if (folder.equals(Strings.defaultFolder)) {
                folder = "";
            }

            // autofill address
            // improper address format
            if (address.indexOf('@') < 0) {
                // include account domain in address automatically
                if (accountChoice.selectedIndex != accountChoice.size() - 1) {
                    // With no '@' and a real account entry selected, "bob" becomes "bob@" plus
                    // that entry's text; with the last, no-domain entry the address stays as
                    // typed.
                    StringBuffer formattedAddress = new StringBuffer(address);

                    formattedAddress.setLength(address.length());
                    formattedAddress.append('@').append((String) accountChoice.text.elementAt(accountChoice.selectedIndex));

                    address = formattedAddress.toString();
                }
            }

            // The profile is added only when the parsed address's domain differs from the primary
            // feed's address string; either way the form then closes.
            if (!new Address(address).domain.equals(SyncService.getInstance().mailbox.getPrimaryFeed().address)) {
                session.mailbox.addProfile(address, user, folder, option);
            }

            goBack();
        }
    }

    public final void onShow() {
        toggleFolderField();
    }

    public final void toggleFolderField() {
        if (folderChoice != null) {
            // Runs on each show: folderField goes in at insertIndex when folderChoice's text
            // equals Strings.otherFolder and comes out otherwise, with folderFieldShown keeping it
            // from being inserted or removed twice.
            if (folderChoice.toString().equals(Strings.otherFolder)) {
                if (!folderFieldShown) {
                    items.insertElementAt(folderField, insertIndex);
                    folderFieldShown = true;
                }
            }
            else if (folderFieldShown) {
                items.removeElement(folderField);
                folderFieldShown = false;
            }
        }
    }

    private String folderNameAt(int index) {
        // default
        if (index == 0) {
            return "";
        }
        // custom
        else if (index == folderChoice.size() - 1) {
            return "";
        }
        // list
        else {
            return (String) folderChoice.text.elementAt(index); 
        }
    }


    public final void goBack() {
        // Returns through the Display this form keeps; with no Display it does nothing.
        if (screen != null) {
            screen.setCurrent(previousScreen);
        }
    }
}
