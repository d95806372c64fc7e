/*
 * Keeps a text for a form row and edits it through a TextEditor whose text box this item listens
 * to. Activation builds an editor from the current text; OK copies the box's contents back, OK and
 * Back both leave through the editor, and any other command is passed on to the editor.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * A text field; activation edits the text in a TextEditor, OK keeps the edit, Back drops it.
 */
public final class ChoiceItem extends Item implements CommandListener {
    private Display display;
    private String text;
    private TextEditor editor;
    private Command okCommand = new Command(Strings.OK, Command.OK, 1);
    private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);

    public ChoiceItem(Display display, String label, String text, String key, int constraints) {
        super(label);
        this.display = display;
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes "", so toString and the editor never see null.
        this.text = text == null ? "" : text;
    }

    public void onAction() {
        // A new editor each time, so an edit dropped with Back leaves text unchanged.
        editor = new TextEditor(display, text, label);
        editor.textBox.addCommand(okCommand);
        editor.textBox.addCommand(backCommand);
        editor.show(display.getCurrent(), this);
    }

    public void commandAction(Command command, Displayable d) {
        if (command == okCommand) {
            setText(editor.textBox.getString());
        }
        if (command == okCommand || command == backCommand) {
            editor.back();
        } else {
            editor.handleCommand(command);
        }
    }

    public String toString() {
        return label + ": " + text;
    }
}
