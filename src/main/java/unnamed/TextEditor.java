/*
 * Wraps an LCDUI TextBox as a text editor with extra commands. Archive and template open an
 * InsertScreen, and paste inserts clipboard text at the caret with spacing. The constructor asks
 * for a 4096-character capacity, keeps the size actually granted and inserts the starting text.
 * show sets the input constraint and listener, displays the box and remembers the screen that back
 * returns to. handleCommand stores the text and caret in fields before dispatching, and returns
 * whether it handled the command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class TextEditor {
    public final TextBox textBox = new TextBox("", "", 500, TextField.ANY);
    public Display display;
    public Displayable returnScreen;
    public String currentText;
    public int caretPos;
    public Config appSettings;
    private Clipboard clipboard;
    public Command archiveCommand = new Command(Strings.archiveLabel, Command.SCREEN, 6);
    public Command templateCommand;
    public Command pasteCommand;
    /**
     * Capacity the TextBox actually granted; setText truncates to it.
     */
    public int maxLength;
    
    public TextEditor(Display display, String text, String title) {
        this.templateCommand = new Command(Strings.templateLabel, Command.SCREEN, 7);
        this.pasteCommand = new Command(Strings.pasteLabel, Command.SCREEN, 8);
        this.maxLength = 500;
        this.display = display;
        this.appSettings = Config.getInstance();
        this.textBox.setTitle(title);
        
        try {
            // setMaxSize returns the size the implementation accepted, which can be below 4096. If
            // this call fails, maxLength stays 500.
            this.maxLength = this.textBox.setMaxSize(4096);
            this.insertWithSpacing(text, 0, false);
        } catch (Exception ex) {
        }
        
        this.refreshCommands();
    }
    
    public final void show(Displayable screen, CommandListener listener) {
        this.applyConstraint(this.appSettings.nonPredictiveInput);
        // Forces garbage collection before showing only on device type 1.
        if (Config.getInstance().deviceType == 1) {
            System.gc();
        }
        
        this.textBox.setCommandListener(listener);
        this.display.setCurrent(this.textBox);
        this.returnScreen = screen;
    }
    
    public final void back() {
        this.display.setCurrent(this.returnScreen);
    }
    
    public final void insertAt(String s, int insertIndex) {
        this.insertWithSpacing(s, insertIndex, true);
    }
    
    /**
     * With addSpaces set, a space separates the inserted text from a neighbour that is not a
     * space. For example, inserting "x" at 2 in "abcd" inserts " x ", and inserting "yo" at the
     * end of "hi" inserts " yo ".
     */
    public final void insertWithSpacing(String s, int insertIndex, boolean addSpaces) {
        if (s == null) {
            return;
        }
        
        String current = this.textBox.getString();
        StringBuffer buffer = new StringBuffer(s);
        if (addSpaces) {
            if (insertIndex > 0 && current.charAt(insertIndex - 1) != ' ') {
                buffer.insert(0, ' ');
            }
            
            if (insertIndex < current.length() && current.charAt(insertIndex) != ' ') {
                buffer.append(' ');
            }
            
            if (insertIndex == current.length()) {
                buffer.append(' ');
            }
        }
        
        try {
            final int remaining;
            // The text is trimmed to the free capacity, because TextBox.insert rejects text that
            // would exceed the maximum size. For example, 3 free characters cut " yo " to " yo".
            if ((remaining = this.textBox.getMaxSize() - this.textBox.size()) < buffer.length()) {
                buffer.delete(remaining, buffer.length());
            }
        } catch (Exception ex) {
        }
        
        this.textBox.insert(buffer.toString(), insertIndex);
    }
    
    public final int caretOffset() {
        int caretPosition = this.textBox.getCaretPosition();
        // Device type 5 ignores the reported caret and always uses the end of the text.
        if (this.appSettings.deviceType == 5) {
            caretPosition = -1;
        }
        
        // A negative caret, whether reported or forced above, means inserting at the end of the
        // text.
        if (caretPosition < 0) {
            caretPosition = this.textBox.getString().length();
        }
        
        return caretPosition;
    }
    
    public final void setText(String s) {
        if (s != null) {
            // Truncates to maxLength so setString does not exceed the box's capacity. A null
            // argument leaves the text unchanged.
            if (s.length() > this.maxLength) {
                s = s.substring(0, this.maxLength);
            }
            
            this.textBox.setString(s);
        }
    }
    
    private void applyConstraint(final boolean b) {
        this.textBox.setConstraints(b ? TextField.INITIAL_CAPS_SENTENCE : TextField.ANY);
    }
    
    /**
     * Archive and template appear only when SyncService enables insert commands. Paste appears
     * only when copying is enabled and the clipboard holds something.
     */
    public void refreshCommands() {
        if (SyncService.getInstance().insertCommandsEnabled) {
            this.textBox.addCommand(this.archiveCommand);
        }
        
        if (this.appSettings.copyEnabled) {
            this.clipboard = Clipboard.getInstance();
            if (!Clipboard.isEmpty()) {
                this.textBox.addCommand(this.pasteCommand);
            }
        }
        
        if (SyncService.getInstance().insertCommandsEnabled) {
            this.textBox.addCommand(this.templateCommand);
        }
    }
    
    public final boolean handleCommand(Command command) {
        this.currentText = this.textBox.getString();
        this.caretPos = this.caretOffset();
        // Empty text is stored as null in currentText.
        if (this.currentText.length() == 0) {
            this.currentText = null;
        }
        
        if (command == this.archiveCommand) {
            // Archive and template both open an InsertScreen over this box at the saved caret,
            // differing only in the mode argument, 1 or 2.
            new InsertScreen(this.display, this.textBox, this.caretPos, 1, this.textBox);
            return true;
        }
        
        if (command == this.pasteCommand) {
            // Paste reads the caret again and inserts with spacing, so the clipboard text does not
            // run into neighbouring words.
            this.insertAt(Clipboard.getText(), this.caretOffset());
            return true;
        }
        
        if (command == this.templateCommand) {
            new InsertScreen(this.display, this.textBox, this.caretPos, 2, this.textBox);
            return true;
        }
        
        // False tells the caller the command is not one of this editor's own.
        return false;
    }
}
