/*
 * Builds a sound and device settings screen from a three-column sound resource and the current
 * Preferences and Config values. Nine tone choices come first and share one list of display names.
 * Each choice's selected row index is what gets stored, and it also picks the file to preview.
 * Save copies every field back, persists Preferences and then Config, and returns to the previous
 * screen. Preview plays the sound chosen in the focused tone choice with the current, unsaved
 * duration.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class SettingsForm extends BaseForm {

    private ValueField backlightField;

    private ValueField vibrateField;

    private ValueField ringerField;

    private ListChoice ringtoneChoice;

    private ListChoice messageToneChoice;

    private ListChoice alertToneChoice;

    private ListChoice callToneChoice;

    private ListChoice smsToneChoice;

    private ListChoice mailToneChoice;

    private ListChoice reminderToneChoice;

    private ListChoice warningToneChoice;

    private ListChoice errorToneChoice;

    private ValueField keyLockField;

    private ValueField autoSaveField;

    private Gauge durationGauge;

    public Preferences preferences;

    public Config config;

    /**
     * Three aligned columns from the sound resource: description at 0, file at 1 and display name
     * at 2, so one row index addresses all three.
     */
    public Vector[] soundLists;

    public Vector soundNames;

    public Command saveCommand = new Command(Strings.save, Command.OK, 1);

    public Command previewCommand = new Command(Strings.preview, Command.SCREEN, 2);

    public SettingsForm(Display display, Displayable callback) {
        super(display, callback, Strings.soundSettings);
        this.display = display;

        preferences = Preferences.getInstance();
        config = Config.getInstance();

        ResourceReader loader;

        loader = new ResourceReader();
        soundLists = loader.read("/sounds/res.txt", 3);
        soundNames = new Vector();
        // Column 2 is copied in its row order, so a choice's selected index also indexes columns 0
        // and 1.
        for (Enumeration e = soundLists[2].elements(); e.hasMoreElements();) {
            soundNames.addElement(e.nextElement());
        }

        // ringtone
        this.ringtoneChoice = new ListChoice(display, Strings.ringtone);
        // All nine choices reference this same Vector, so any change to it shows in every one of
        // them.
        this.ringtoneChoice.text = soundNames;
        // Starts from the stored row index for this tone; applySettings writes the same kind of
        // index back.
        this.ringtoneChoice.setSelectedIndex(preferences.ringtone);
        items.addElement(this.ringtoneChoice);

        // message tone
        this.messageToneChoice = new ListChoice(display, Strings.messageTone);
        this.messageToneChoice.text = soundNames;
        this.messageToneChoice.setSelectedIndex(preferences.messageTone);
        items.addElement(this.messageToneChoice);

        // alert tone
        this.alertToneChoice = new ListChoice(display, Strings.alertTone);
        this.alertToneChoice.text = soundNames;
        this.alertToneChoice.setSelectedIndex(preferences.alertTone);
        items.addElement(this.alertToneChoice);

        // call tone
        this.callToneChoice = new ListChoice(display, Strings.callTone);
        this.callToneChoice.text = soundNames;
        this.callToneChoice.setSelectedIndex(preferences.callTone);
        items.addElement(this.callToneChoice);

        // SMS tone
        this.smsToneChoice = new ListChoice(display, Strings.smsTone);
        this.smsToneChoice.text = soundNames;
        this.smsToneChoice.setSelectedIndex(preferences.smsTone);
        items.addElement(this.smsToneChoice);

        // Email tone
        this.mailToneChoice = new ListChoice(display, Strings.mailTone);
        this.mailToneChoice.text = soundNames;
        this.mailToneChoice.setSelectedIndex(preferences.mailTone);
        items.addElement(this.mailToneChoice);

        // reminder tone
        this.reminderToneChoice = new ListChoice(display, Strings.reminderTone);
        this.reminderToneChoice.text = soundNames;
        this.reminderToneChoice.setSelectedIndex(preferences.reminderTone);
        items.addElement(this.reminderToneChoice);

        // warning tone
        this.warningToneChoice = new ListChoice(display, Strings.warningTone);
        this.warningToneChoice.text = soundNames;
        this.warningToneChoice.setSelectedIndex(preferences.warningTone);
        items.addElement(this.warningToneChoice);

        // error tone
        this.errorToneChoice = new ListChoice(display, Strings.errorTone);
        this.errorToneChoice.text = soundNames;
        this.errorToneChoice.setSelectedIndex(preferences.errorTone);
        items.addElement(this.errorToneChoice);

        items.addElement(new CheckItem(Strings.deviceSection, true));

        this.backlightField = new ValueField(Strings.backlight, config.backlight);
        items.addElement(this.backlightField);

        this.vibrateField = new ValueField(Strings.vibrate, config.vibrate);
        items.addElement(this.vibrateField);

        this.ringerField = new ValueField(Strings.ringer, config.ringer);
        items.addElement(this.ringerField);

        items.addElement(new SpacerItem(10));

        this.keyLockField = new ValueField(Strings.keyLock, preferences.keyLock);
        items.addElement(this.keyLockField);

        items.addElement(new CheckItem(Strings.durationSection, true));

        // The stored duration is ten times the gauge steps, and integer division drops the
        // remainder: a stored 45 shows as 4 and is saved back as 40.
        this.durationGauge = new Gauge(preferences.duration / 10, 10);
        items.addElement(this.durationGauge);

        items.addElement(new SpacerItem(10));

        this.autoSaveField = new ValueField(Strings.autoSave, config.autoSave);
        items.addElement(this.autoSaveField);

        // Add "Preview" command
        if (getSelectedIndex() > -1) {
            addCommand(previewCommand);
        }

        addCommand(saveCommand);
        addCommand(backCommand);
        removeCommand(selectCommand);

        setCommandListener(this);

        show(display);
        this.previousScreen = callback;
    }

    private void applySettings() {
        // ringtone
        preferences.ringtone = ringtoneChoice.selectedIndex;
        // Reverses the tenfold scaling: a gauge at 4 saves a duration of 40.
        preferences.duration = this.durationGauge.value * 10;

        // message tone
        preferences.messageTone = messageToneChoice.selectedIndex;

        // alert tone
        preferences.alertTone = alertToneChoice.selectedIndex;

        // call tone
        preferences.callTone = callToneChoice.selectedIndex;

        // sms tone
        preferences.smsTone = smsToneChoice.selectedIndex;

        // email tone
        preferences.mailTone = mailToneChoice.selectedIndex;

        // reminder tone
        preferences.reminderTone = reminderToneChoice.selectedIndex;

        // warning tone
        preferences.warningTone = warningToneChoice.selectedIndex;

        // error tone
        preferences.errorTone = errorToneChoice.selectedIndex;

        preferences.keyLock = this.keyLockField.value;

        // Each tone is saved on its own before the general preferences save.
        preferences.saveRingtone();
        preferences.saveMessageTone();
        preferences.saveAlertTone();
        preferences.saveCallTone();
        preferences.saveSmsTone();
        preferences.saveMailTone();
        preferences.saveReminderTone();
        preferences.saveWarningTone();
        preferences.saveErrorTone();
        preferences.save();

        // Config is written after Preferences, so goBack leaves the form only after both saves
        // have run.
        config.backlight = this.backlightField.value;
        config.vibrate = this.vibrateField.value;
        config.ringer = this.ringerField.value;
        config.autoSave = this.autoSaveField.value;
        config.save();

        goBack();
    }

    public final void commandAction(Command command, Displayable d) {
        // The base handler runs first for every command; only Preview and Save get extra handling
        // here.
        super.commandAction(command, d);

        if (command == previewCommand) {
            playPreview();
        } else if (command == this.saveCommand) {
            applySettings();
        }
    }

    // only the nine tone choices can be previewed
    private int getSelectedIndex() {
        // Positions 0 to 8 are tone choices only because those nine are the first items added.
        // Inserting an item before them would break this mapping and the cast in playPreview.
        return focusIndex < 9 ? focusIndex : -1;
    }

    private void playPreview() {
        final int selIndex = getSelectedIndex();
        if (selIndex < 0) {
            return;
        }

        // The cast holds because selIndex is below 9, which getSelectedIndex guarantees.
        final int index = ((ListChoice) this.items.elementAt(selIndex)).selectedIndex;

        // The row index picks the aligned file and description, e.g. row 2 gives soundLists[1]
        // element 2 and soundLists[0] element 2.
        final String file = (String) soundLists[1].elementAt(index); // file
        final String name = (String) soundLists[0].elementAt(index); // description
        // Uses the same tenfold scaling as the saved duration, so a gauge at 3 previews with a
        // duration of 30 even before Save.
        final int duration = this.durationGauge.value * 10;

        final SoundPreview item = new SoundPreview(display, name, file, duration, 0);
        item.play();
    }

}
