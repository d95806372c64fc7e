package unnamed;

import java.util.Vector;

/**
 * The mailbox's folders.
 */
public final class FolderList {
    /**
     * The named folders; the default folder is not among them.
     */
    public Vector authors = new Vector();

    private Author defaultFolder = new Author("");

    /**
     * The default folder's label, then each folder's name.
     */
    public Vector getNames() {
        Vector names = new Vector();
        names.addElement(Strings.defaultFolder);
        for (int i = 0; i < authors.size(); i++) {
            names.addElement(((Author) authors.elementAt(i)).name);
        }
        return names;
    }

    /**
     * The folder of that name, added when it is new; "" is the default folder.
     */
    public Author get(String name) {
        if (name.length() == 0) {
            return defaultFolder;
        }
        for (int i = 0; i < authors.size(); i++) {
            Author author = (Author) authors.elementAt(i);
            if (author.name.equals(name)) {
                return author;
            }
        }
        Author author = new Author(name);
        authors.addElement(author);
        return author;
    }
}
