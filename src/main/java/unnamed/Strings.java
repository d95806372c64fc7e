/*
 * Constant label texts for commands, the main view and the settings, statistics, contact, privacy
 * and incoming-file screens, grouped by screen. The tests find commands and list entries by these
 * exact texts, so changing a value changes what they press or pick. Some texts appear in more than
 * one group, such as "Contacts" for mainTitle and feedCount; each is still its own constant.
 */
package unnamed;

/**
 * The labels the screens show.
 */
public final class Strings {
    // commands
    public static final String BACK = "Back";
    /**
     * The tests press OK and Back by label to confirm or leave the contact and privacy forms.
     */
    public static final String OK = "OK";
    public static final String SELECT = "Select";
    public static final String STOP = "Stop";
    public static final String EXIT = "Exit";
    public static final String INFO = "Info";
    public static final String save = "Save";
    public static final String preview = "Preview";
    public static final String reset = "Reset";
    public static final String copy = "Copy";
    public static final String browse = "Browse";
    public static final String choose = "Choose";
    public static final String up = "Up";
    public static final String archiveLabel = "Insert from archive";
    public static final String templateLabel = "Insert template";
    public static final String pasteLabel = "Paste";

    // main view
    public static final String mainTitle = "Contacts";
    /**
     * The tests press addContact, editContact and privacyRule on the main view; before the last
     * two they set focus on the contact or group row these act on.
     */
    public static final String addContact = "Add contact";
    public static final String editContact = "Edit contact";
    public static final String privacyRule = "Privacy rule";
    public static final String files = "Files";

    // history settings
    public static final String HISTORY_TITLE = "History settings";
    /**
     * Only the quoted texts reach the user; code refers to these constants by name.
     */
    public static final String HOST = "Save on server";
    public static final String PORT = "Save locally";
    public static final String USER = "Save own messages";
    public static final String PASS = "Save status changes";
    public static final String PATH = "Save to file";
    public static final String DECODE_UTF8 = "Decode UTF-8";
    public static final String PROXY = "Save on exit";
    public static final String HISTORY_FOLDER = "History folder";

    // sound settings
    public static final String soundSettings = "Sound settings";
    /**
     * The nine tone labels follow the order of the tone fields of Preferences and their record ids
     * 1 to 9.
     */
    public static final String ringtone = "Ringtone";
    public static final String messageTone = "Message";
    public static final String alertTone = "Alert";
    public static final String callTone = "Call";
    public static final String smsTone = "SMS";
    public static final String mailTone = "Email";
    public static final String reminderTone = "Reminder";
    public static final String warningTone = "Warning";
    public static final String errorTone = "Error";
    public static final String deviceSection = "Device";
    public static final String backlight = "Backlight";
    public static final String vibrate = "Vibrate";
    public static final String ringer = "Ringer";
    public static final String keyLock = "Key lock";
    public static final String durationSection = "Duration";
    public static final String autoSave = "Auto-save";

    // statistics
    public static final String statsTitle = "Statistics";
    public static final String feedCount = "Contacts";
    public static final String bytesSent = "Bytes sent";
    public static final String bytesReceived = "Bytes received";
    public static final String receiveStats = "Received";
    public static final String sendStats = "Sent";
    public static final String syncCount = "Connections";
    public static final String lastSync = "Last connection";

    // contacts
    public static final String profileTitle = "Contact";
    public static final String address = "Address";
    public static final String user = "Name";
    public static final String account = "Account";
    /**
     * Both are entries the tests pick: noDomain keeps an address without an added domain, and
     * otherFolder brings up a field for a new group name.
     */
    public static final String noDomain = "no domain";
    public static final String folder = "Group";
    public static final String otherFolder = "other group";
    /**
     * Picking this entry stores the contact with an empty folder name, as the tests check.
     */
    public static final String defaultFolder = "General";
    /**
     * The tests bear this out: "alice" under account localhost becomes alice@localhost.
     */
    public static final String profileHint = "An address without @ gets the account's domain";
    public static final String profileOption = "Ask for authorization";
    public static final String addToContacts = "Add to address book";

    // privacy
    public static final String privacySettingsTitle = "Privacy rule";
    /**
     * The tests pick option texts group, subscription, both and all, which match Profile.modeNames
     * and Profile.listValues.
     */
    public static final String visibilityLabel = "Action";
    public static final String modeLabel = "Type";
    public static final String textLabel = "Value";
    public static final String listLabel = "Subscription";
    public static final String checkLabel = "Block";

    // incoming file
    public static final String fileTransferTitle = "Incoming file";
    public static final String fileName = "Name";
    public static final String fileSize = "Size";
    public static final String savePath = "Save to";
    public static final String fileOrigin = "From";
    public static final String fileDetails = "Description";
}
