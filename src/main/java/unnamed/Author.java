package unnamed;

/**
 * A folder (roster group) of the mailbox; the default folder's name is "".
 */
public final class Author extends Item {
    public String name;

    public Author(String name) {
        super(null);
        this.name = name;
    }

    public String toString() {
        return "[" + name + "]";
    }
}
