/*
 * Holds a string as a list item with a null parent argument, and shows that string as its text.
 */
package unnamed;

public final class NamedText extends Item {
    public String text;
    
    public NamedText(String text) {
        super(null);
        this.text = text;
    }
    
    public final String toString() {
        return this.text;
    }
}
