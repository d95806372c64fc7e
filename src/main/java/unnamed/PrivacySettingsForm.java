/*
 * Builds an editing form for a Profile and writes the edited values back when the user confirms.
 * The constructor adds a visibility choice and a mode choice, then one mode-dependent value item
 * at index 2, a check item and four flag fields, all taken from the profile. rebuildTypeItems puts
 * in that value item. Modes 0 and 1 get a text field, which can be prefilled from the item
 * selected in the current SyncService view. Mode 2 gets a list choice, and other modes get no
 * value item. onShow rebuilds only when the mode selection has changed since the last rebuild.
 * onOk copies every widget back into the profile, adds a new profile to the store, and returns to
 * the previous screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class PrivacySettingsForm extends BaseForm {
    private Display midletDisplay;
    private ProfileStore profileStore;
    private Profile profile;
    public ListChoice visibilityChoice;
    public ListChoice modeChoice;
    public ListChoice listChoice;
    public ValueField firstField;
    public ValueField secondField;
    public ValueField thirdField;
    public ValueField fourthField;
    public ChoiceItem textField;
    /**
     * Mode index the value item was last built for; refreshIfModeChanged compares the current
     * selection against it.
     */
    public int lastMode;
    public String textValue;
    
    public PrivacySettingsForm(final Display midletDisplay, final Displayable previousScreen, final Profile profile, final ProfileStore profileStore) {
        super(midletDisplay, previousScreen, Strings.privacySettingsTitle);
        this.textValue = "";
        this.midletDisplay = midletDisplay;
        this.profile = profile;
        this.profileStore = profileStore;
        String textValue;
        // textField is still unassigned at this point in construction, so the starting text comes
        // from profile.value.
        if (this.textField != null) {
            textValue = this.textField.getText();
        } else {
            textValue = profile.value;
        }
        this.textValue = textValue;
        this.items = new Vector<Item>();
        this.visibilityChoice = new ListChoice(this.midletDisplay, Strings.visibilityLabel);
        for (int i = 0; i < Profile.visibilityNames.length; ++i) {
            this.visibilityChoice.append(Profile.visibilityNames[i]);
        }
        this.visibilityChoice.setSelectedIndex(profile.visibility);
        this.items.addElement(this.visibilityChoice);
        this.modeChoice = new ListChoice(this.midletDisplay, Strings.modeLabel);
        for (int j = 0; j < Profile.modeNames.length; ++j) {
            this.modeChoice.append(Profile.modeNames[j]);
        }
        this.modeChoice.setSelectedIndex(profile.mode);
        this.lastMode = profile.mode;
        this.items.addElement(this.modeChoice);
        // Created before rebuildTypeItems because that method reads and prefills this field; it
        // stays allocated even while mode 2 shows the list instead.
        this.textField = new ChoiceItem(this.midletDisplay, Strings.textLabel, this.textValue, "", 0);
        // Must run after both choices are added, since the value item is inserted at index 2,
        // directly after them.
        this.rebuildTypeItems();
        this.items.addElement(new CheckItem(Strings.checkLabel, true));
        this.firstField = new ValueField(Profile.flagNames[0], profile.firstFlag);
        this.items.addElement(this.firstField);
        this.secondField = new ValueField(Profile.flagNames[1], profile.secondFlag);
        this.items.addElement(this.secondField);
        this.thirdField = new ValueField(Profile.flagNames[2], profile.thirdFlag);
        this.items.addElement(this.thirdField);
        this.fourthField = new ValueField(Profile.flagNames[3], profile.fourthFlag);
        this.items.addElement(this.fourthField);
        this.setFocus(this.nextFocusable(-1));
        this.show(midletDisplay);
        this.previousScreen = previousScreen;
    }
    
    public final void onShow() {
        this.refreshIfModeChanged();
    }
    
    /**
     * Rebuilds only on a real change, so returning to the form without touching the mode keeps any
     * text typed into the value item.
     */
    public final void refreshIfModeChanged() {
        if (this.lastMode != this.modeChoice.selectedIndex) {
            this.rebuildTypeItems();
            this.lastMode = this.modeChoice.selectedIndex;
        }
    }
    
    private void rebuildTypeItems() {
        try {
            // Removes whichever value item is present so that exactly one is inserted again.
            // Vector.removeElement just returns false for an element that is absent.
            this.items.removeElement(this.textField);
            this.items.removeElement(this.listChoice);
        } catch (Exception ex2) {
        }
        final Object selected = SyncService.getInstance().currentView.getSelectedItem();
        Item typeItem = null;
        switch (this.modeChoice.selectedIndex) {
            case 0: {
                // Prefills only when a store was given. Mode 0 takes the selected Feed's address.
                if (this.profileStore != null && selected instanceof Feed) {
                    this.textField.setText(((Feed) selected).address);
                }
                typeItem = this.textField;
                break;
            }
            case 1: {
                if (this.profileStore != null && (selected instanceof Author || selected instanceof Feed)) {
                    // Mode 1 takes the name of a selected Author, or for a Feed the name of its
                    // folder.
                    this.textField.setText(((selected instanceof Author) ? ((Author) selected) : ((Feed) selected).folder).name);
                }
                typeItem = this.textField;
                break;
            }
            case 2: {
                // A fresh list is built on every rebuild. It preselects the entry equal to
                // profile.value; if nothing matches, the list keeps its default selection.
                this.listChoice = new ListChoice(this.midletDisplay, Strings.listLabel);
                for (int i = 0; i < Profile.listValues.length; ++i) {
                    this.listChoice.append(Profile.listValues[i]);
                }
                for (int j = 0; j < Profile.listValues.length; ++j) {
                    if (this.profile.value.equals(Profile.listValues[j])) {
                        this.listChoice.setSelectedIndex(j);
                        break;
                    }
                }
                typeItem = this.listChoice;
                break;
            }
            default:
                // Any other mode, such as 3, leaves the form with no value item, because it
                // returns before the insert.
                return;
        }
        this.items.insertElementAt(typeItem, 2);
    }
    
    public final void onOk() {
        try {
            int mode = this.modeChoice.selectedIndex;
            // Read even when the text field is hidden; for mode 2 it is replaced below by the
            // chosen list entry.
            String s = this.textField.getText();
            if (mode == 2) {
                s = Profile.listValues[this.listChoice.selectedIndex];
            }
            // An empty value keeps the form open for every mode except 3, which needs no value.
            if (mode != 3 && s.length() == 0) {
                return;
            }
            this.profile.visibility = this.visibilityChoice.selectedIndex;
            this.profile.mode = mode;
            this.profile.value = s;
            this.profile.firstFlag = this.firstField.value;
            this.profile.secondFlag = this.secondField.value;
            this.profile.thirdFlag = this.thirdField.value;
            this.profile.fourthFlag = this.fourthField.value;
            // Only a profile the store does not yet hold is appended. Its sortOrder becomes ten
            // times its position, for example index 3 gives 30.
            if (this.profileStore != null && !this.profileStore.profiles.contains(this.profile)) {
                this.profileStore.addProfile(this.profile);
                this.profile.sortOrder = this.profileStore.profiles.indexOf(this.profile) * 10;
            }
        } catch (Exception ex) {
        }
        this.goBack();
    }
}
