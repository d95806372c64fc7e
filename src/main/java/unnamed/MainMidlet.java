/*
 * Creates the main view once, registers it as SyncService's current view, and shows it each time
 * the platform starts or resumes the midlet.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: shows the main view.
 */
public final class MainMidlet extends MIDlet {
    private MainView view;

    protected void startApp() {
        Display display = Display.getDisplay(this);
        if (view == null) {
            view = new MainView(this, display);
            SyncService.getInstance().currentView = view;
        }
        view.show(display);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
