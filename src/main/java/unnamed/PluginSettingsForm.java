/*
 * Edits the shared Config values in a form. Each field starts with the value held by the Config
 * singleton, and onOk copies every field back and saves. The info command and the info item both
 * open a PickerScreen and pass this form to it as its handler. Any other command goes to BaseForm
 * and then leaves the form through goBack.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class PluginSettingsForm extends BaseForm implements ActionHandler {
    public Command infoCommand = new Command(Strings.INFO, Command.SCREEN, 2);
    private ChoiceItem folderItem;
    private ValueField hostField, portField, userField, passField, pathField, decodeUtf8Field;
    private ActionItem infoItem;
    private ValueField proxyField;
    public Config settings;



    public PluginSettingsForm(Display display, Displayable back) {
        super(display, back, Strings.HISTORY_TITLE);
        settings = Config.getInstance();
        
        hostField = new ValueField(Strings.HOST, settings.host);
        items.addElement(hostField);
        portField = new ValueField(Strings.PORT, settings.port);
        items.addElement(portField);
        userField = new ValueField(Strings.USER, settings.user);
        items.addElement(userField);
        passField = new ValueField(Strings.PASS, settings.password);
        items.addElement(passField);
        pathField = new ValueField(Strings.PATH, settings.path);
        items.addElement(pathField);
        decodeUtf8Field = new ValueField(Strings.DECODE_UTF8, settings.decodeUtf8);
        items.addElement(decodeUtf8Field);
        proxyField = new ValueField(Strings.PROXY, settings.proxy);
        items.addElement(proxyField);

        folderItem = new ChoiceItem(display, Strings.HISTORY_FOLDER, settings.historyFolder, null, 0);
        items.addElement(folderItem);

        // Anonymous item, so the info action can be reached from the item list as well as from the
        // command menu.
        infoItem = new ActionItem(Strings.INFO) {
            public final void onAction() {
                openDialog();
            } };
        items.addElement(infoItem);

        addCommand(infoCommand);
        addCommands();
        // Focus starts on the first focusable item that nextFocusable finds after index -1.
        setFocus(nextFocusable(-1));
        show(display);
        // The back target is set after show has already run.
        previousScreen = back;
    }



    public final void setPath(String value) {
        // Changes only the text the folder item shows; Config picks it up when onOk runs.
        folderItem.setText(value);
    }



    public final void commandAction(Command command, Displayable display) {
        if (command == infoCommand) {
            openDialog();
            return;
        }
        // Every command other than info ends in goBack after BaseForm has handled it.
        super.commandAction(command, display);
        goBack();
    }



    public final void openDialog() {
        new PickerScreen(null, display, this, this, true);
    }


    
    /**
     * Writes every field back into the singleton, including the folder item's current text, then
     * saves so the changes persist.
     */
    public final void onOk() {
        settings.host = hostField.value;
        settings.port = portField.value;
        settings.user = userField.value;
        settings.password = passField.value;
        settings.path = pathField.value;
        settings.decodeUtf8 = decodeUtf8Field.value;
        settings.proxy = proxyField.value;
        settings.historyFolder = folderItem.getText();
        settings.save();
    }



}
