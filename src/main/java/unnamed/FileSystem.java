package unnamed;

import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;

/**
 * A FileSystem is a file interface that provides access to the device's
 * file systems
 */
public final class FileSystem extends FileBase {
    /**
     * File connection
     */

    private FileConnection connection;

    // PUBLIC INTERFACE

    /**
     * Creates a new FileSystem class and associates with the given explicit file
     * 
     * @param aFileURL the explicit filename (should not start with a <sep>
     *        character)
     */
    public FileSystem(String aFileURL) {
        this.path = aFileURL;
    }

    /**
     * Set up the file conection
     */
    private void openConnection() throws IOException {
        connection = (FileConnection) Connector.open("file:///" + path);
    }

    /**
     * Open the file for writing
     * 
     * @return an output stream to write to
     */
    public final OutputStream openForWrite() throws IOException {
        if (connection == null) {
            openConnection();
        }
        if (!connection.exists()) {
            connection.create();
        } else { // overwrite file
            connection.delete();
            connection.create();
        }

        return connection.openOutputStream();
    }

    /**
     * Open the file for appending
     * 
     * @return an output stream to write to
     */
    public final OutputStream openAppend(long limit) throws IOException {
        if (connection == null) {
            openConnection();
        }
        if (!connection.exists()) {
            connection.create();
        }

        return connection.openOutputStream(connection.fileSize());
    }

    /**
     * Open the file for reading
     * 
     * @return an input stream to read from
     */
    public final InputStream openInput() throws IOException {
        if (connection == null) {
            openConnection();
        }
        return connection.openInputStream();
    }

    /**
     * Close connection to the file
     */
    public final void close() throws IOException {
        if (connection != null) {
            connection.close();
        }
        connection = null;
    }

    /*
     * GETTERS
     */
    /**
     * Return the size of the open file
     * 
     * @return size, or 0 if file is closed
     */
    public final long size() {
    	if(connection==null) return 0;
        return connection.fileSize();
    }

    /*
     * DIRECTORY SUPPORT
     */

    /**
     * Get an array of file system roots for the local device.
     * The roots do not contain leading "/"
     */
    public final Vector getRoots() {
        String[] roots = FileSystemRegistry.listRoots();
        Vector names = new Vector(roots.length);
        for (int i = 0; i < roots.length; i++) {
            names.addElement(roots[i].substring(1));
        }
        return names;
    }

    /**
     * Get contents of this directory as a Vector. The subdirectories are indicated by trailing "/" at their name (FileConnection specs)
     * 
     * @param directoriesOnly list only subdirectories
     */
    public final Vector listEntries(boolean directoriesOnly) throws IOException {
        if (connection == null) {
            openConnection();
        }
        String[] entries;
        try {
            entries = connection.list();
        } finally {
            close();
        }

        Vector filenames = new Vector(entries.length+1);
        for (int i = 0; i < entries.length; i++) {
            if (directoriesOnly & !entries[i].endsWith("/")) {
                continue; // skip all that do not end with slash
            }
            int sep = entries[i].startsWith("/") ? 1 : 0; // skip leading separator, if any
            filenames.addElement(entries[i].substring(sep+path.length()));
        }
        
        return filenames;
    }

    /**
     * Remove this directory or file
     */
    public final void delete() throws IOException {
        connection.delete();
    }
    
}
