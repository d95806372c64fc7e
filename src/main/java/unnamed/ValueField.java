/*
 * A check box item: onAction flips value, and toString puts "[x] " or "[ ] " before the label.
 */
package unnamed;

/**
 * A check box; activation toggles it.
 */
public final class ValueField extends Item {
    public boolean value;

    public ValueField(String label, boolean value) {
        super(label);
        this.value = value;
    }

    public void onAction() {
        value = !value;
    }

    public String toString() {
        return (value ? "[x] " : "[ ] ") + label;
    }
}
