package unnamed;

/**
 * The text copied from one screen, to be pasted in another.
 */
public final class Clipboard {
    private static String text;

    private static Clipboard instance;

    public static Clipboard getInstance() {
        if (instance == null) {
            instance = new Clipboard();
        }
        return instance;
    }

    public static boolean isEmpty() {
        return text == null || text.length() == 0;
    }

    public static String getText() {
        return text;
    }

    public void setText(String text) {
        Clipboard.text = text;
    }
}
