package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the program once in MicroEmulator's headless host and acts on its screens as a user
 * would: soft-key commands by label, list picks, keys.
 */
final class Emulator {
    static Display display;
    static MainView view;

    static synchronized void start() {
        if (display == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.MainMidlet"});
            display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
            view = (MainView) waitFor(MainView.class);
        }
    }

    /**
     * The current screen, once it is of that type.
     */
    static Displayable waitFor(Class type) {
        for (int i = 0; i < 500; i++) {
            Displayable current = display.getCurrent();
            if (type.isInstance(current)) {
                return current;
            }
            sleep();
        }
        throw new AssertionError("not shown: " + type.getName() + ", current: " + display.getCurrent());
    }

    static void waitFor(Displayable screen) {
        for (int i = 0; i < 500 && display.getCurrent() != screen; i++) {
            sleep();
        }
        if (display.getCurrent() != screen) {
            throw new AssertionError("not shown: " + screen + ", current: " + display.getCurrent());
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Runs the action on the host's event thread, as the host runs a user's key or command, and
     * waits for it and for the screen changes it queued.
     */
    static void onEventThread(Runnable action) {
        serially(action);
        serially(new Runnable() {
            public void run() {
            }
        });
    }

    private static void serially(final Runnable action) {
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        display.callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable e) {
                    failure[0] = e;
                }
                done[0] = true;
            }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            sleep();
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    private static void fire(final Command command, final Displayable screen) throws Exception {
        final CommandListener listener = (CommandListener) call(screen, "getCommandListener");
        onEventThread(new Runnable() {
            public void run() {
                listener.commandAction(command, screen);
            }
        });
    }

    private static Object call(Displayable screen, String name) throws Exception {
        Method method = Displayable.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(screen);
    }

    /**
     * Presses the current screen's command of that label.
     */
    static void press(String label) throws Exception {
        Displayable screen = display.getCurrent();
        Vector commands = (Vector) call(screen, "getCommands");
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                fire(command, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    static boolean offers(String label) throws Exception {
        Vector commands = (Vector) call(display.getCurrent(), "getCommands");
        for (int i = 0; i < commands.size(); i++) {
            if (((Command) commands.elementAt(i)).getLabel().equals(label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the entry of that text, once a list that holds it is shown.
     */
    static void pick(String text) throws Exception {
        for (int n = 0; n < 500; n++) {
            Displayable current = display.getCurrent();
            if (current instanceof List) {
                List list = (List) current;
                for (int i = 0; i < list.size(); i++) {
                    if (list.getString(i).equals(text)) {
                        list.setSelectedIndex(i, true);
                        fire(List.SELECT_COMMAND, list);
                        return;
                    }
                }
            }
            sleep();
        }
        throw new AssertionError("no list with " + text + ", current: " + display.getCurrent());
    }

    /**
     * Presses a key of that game action (Canvas.UP, DOWN, FIRE) on the form.
     */
    static void key(final BaseForm form, final int action) {
        onEventThread(new Runnable() {
            public void run() {
                form.keyPressed(form.getKeyCode(action));
            }
        });
    }

    /**
     * Focuses the item and activates it, as FIRE does.
     */
    static void activate(BaseForm form, Object item) {
        form.setFocus(form.items.indexOf(item));
        key(form, Canvas.FIRE);
    }

    /**
     * Picks the option of a list item on the form, as a user does, and waits for the form again.
     */
    static void choose(BaseForm form, Object item, String option) throws Exception {
        activate(form, item);
        pick(option);
        waitFor(form);
    }

    /**
     * Back to the main view.
     */
    static void home() {
        display.setCurrent(view);
        waitFor(view);
    }
}
