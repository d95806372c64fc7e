package unnamed;

/**
 * Takes the path chosen in a PickerScreen.
 */
public interface ActionHandler {
    void setPath(String path);
}
