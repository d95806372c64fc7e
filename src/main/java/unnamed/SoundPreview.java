package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays a sound of /sounds/ (a WAV file) for a while.
 */
public final class SoundPreview implements Runnable {
    public Player player;
    private String file;
    private int duration;

    public SoundPreview(Display display, String name, String file, int duration, int flags) {
        this.file = file;
        this.duration = duration;
    }

    /**
     * Starts the sound; it is closed after the duration, in ms.
     */
    public void play() {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream("/sounds/" + file), "audio/x-wav");
            player.start();
        } catch (Exception e) {
            // no audio device: nothing to hear
        }
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {
        }
        if (player != null) {
            player.close();
        }
    }
}
