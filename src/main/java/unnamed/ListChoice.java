/*
 * Holds options and the chosen index for a form row. Activation remembers the current screen,
 * builds a new implicit List of the options with the chosen one preselected, and shows it; picking
 * a row stores its index, and Select or Back returns to the remembered screen. The row reads
 * "label: option".
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A choice of one option; activation shows the options and returns with the one picked.
 */
public final class ListChoice extends Item implements CommandListener {
    public Vector text = new Vector();
    public int selectedIndex;
    private Display display;
    private Displayable back;
    private List list;
    private Command backCommand = new Command(Strings.BACK, Command.BACK, 1);

    public ListChoice(Display display, String label) {
        super(label);
        this.display = display;
    }

    public void append(String option) {
        text.addElement(option);
    }

    public int size() {
        return text.size();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void onAction() {
        back = display.getCurrent();
        list = new List(label, List.IMPLICIT);
        for (int i = 0; i < text.size(); i++) {
            list.append((String) text.elementAt(i), null);
        }
        // The index may be past the last option, for instance 0 when no option was appended, so it
        // is preselected only when it names an option.
        if (selectedIndex < text.size()) {
            list.setSelectedIndex(selectedIndex, true);
        }
        list.addCommand(backCommand);
        list.setCommandListener(this);
        display.setCurrent(list);
    }

    public void commandAction(Command command, Displayable d) {
        if (command == List.SELECT_COMMAND) {
            selectedIndex = list.getSelectedIndex();
        }
        display.setCurrent(back);
    }

    public String displayText() {
        return label + ": " + toString();
    }

    /**
     * The chosen option's text.
     */
    public String toString() {
        // An index past the last option shows as empty text instead of failing.
        return selectedIndex < text.size() ? (String) text.elementAt(selectedIndex) : "";
    }
}
