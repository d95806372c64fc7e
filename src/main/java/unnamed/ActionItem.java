package unnamed;

/**
 * An item that acts when activated.
 */
public abstract class ActionItem extends Item {
    public ActionItem(String label) {
        super(label);
    }

    public abstract void onAction();

    public String toString() {
        return "> " + label;
    }
}
