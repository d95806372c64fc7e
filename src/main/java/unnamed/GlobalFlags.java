package unnamed;

/**
 * State shared by the whole program.
 */
public final class GlobalFlags {
    /**
     * The outcome of the last connection, as shown on the statistics screen.
     */
    public static String lastSyncResult = "-";
}
