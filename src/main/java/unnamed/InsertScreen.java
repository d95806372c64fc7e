/*
 * Fills an implicit List from a RecordArchive opened in the given mode, keeps each text in a
 * parallel vector, and shows the list from the constructor. Selecting a row inserts that text into
 * the caller's text box at the stored caret position, cut to fit the free room; Select or Back
 * then returns to the given screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

/**
 * Lists the texts of the archive (mode 1) or of the templates (mode 2); the one picked goes into
 * the text box at the caret, as much of it as fits.
 */
public final class InsertScreen implements CommandListener {
    public List list;
    private Vector texts = new Vector();
    private Display display;
    private TextBox textBox;
    private int caretPos;
    private Displayable back;
    private Command backCommand = new Command(Strings.BACK, Command.BACK, 1);

    public InsertScreen(Display display, TextBox textBox, int caretPos, int mode, Displayable back) {
        this.display = display;
        this.textBox = textBox;
        this.caretPos = caretPos;
        this.back = back;
        list = new List(mode == 1 ? Strings.archiveLabel : Strings.templateLabel, List.IMPLICIT);
        RecordArchive archive = new RecordArchive(mode);
        for (int i = 0; i < archive.size(); i++) {
            ArchiveEntry entry = archive.readEntry(i);
            // Null entries are left out of both the list and texts, so a row index always picks
            // its own text.
            if (entry != null) {
                texts.addElement(entry.text);
                list.append(entry.text, null);
            }
        }
        archive.close();
        list.addCommand(backCommand);
        list.setCommandListener(this);
        display.setCurrent(list);
    }

    public void commandAction(Command command, Displayable d) {
        if (command == List.SELECT_COMMAND && list.getSelectedIndex() >= 0) {
            String text = (String) texts.elementAt(list.getSelectedIndex());
            // Free room is the box's maximum size minus its current length; with a maximum of 100
            // and 90 characters held, a 15-character text is cut to its first 10.
            int room = textBox.getMaxSize() - textBox.size();
            textBox.insert(text.length() > room ? text.substring(0, room) : text, caretPos);
        }
        display.setCurrent(back);
    }
}
