/*
 * Stand-in for a Motorola handset's file connections: MicroEmulator's Connector opens
 * "file:///..." through this class, and it answers with a com.motorola.io.FileConnection over
 * java.io.File. The handset's files lie under the folder that the system property handset.root
 * names (by default the folder "handset" in the user's home); each folder in it is a root.
 */
package com.sun.cdc.io.j2me.file;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;

import javax.microedition.io.Connection;

import com.motorola.io.FileConnection;
import com.sun.cdc.io.ConnectionBaseInterface;

public class Protocol implements ConnectionBaseInterface, FileConnection {
    private String path;
    private File file;

    public static File root() {
        return new File(System.getProperty("handset.root", System.getProperty("user.home") + "/handset"));
    }

    /**
     * name is the part after "file:", as "///root/folder/name".
     */
    public Connection openPrim(String name, int mode, boolean timeouts) {
        Protocol connection = new Protocol();
        int start = 0;
        while (start < name.length() && name.charAt(start) == '/') {
            start++;
        }
        connection.path = name.substring(start);
        connection.file = new File(root(), connection.path);
        return connection;
    }

    public boolean exists() {
        return file.exists();
    }

    public void create() throws IOException {
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + path);
        }
    }

    public void delete() throws IOException {
        if (!file.delete()) {
            throw new IOException("cannot delete " + path);
        }
    }

    public long fileSize() {
        return file.length();
    }

    public String[] list() throws IOException {
        String[] names = file.list();
        if (names == null) {
            throw new IOException("not a folder: " + path);
        }
        java.util.Arrays.sort(names);
        String folder = "/" + (path.endsWith("/") ? path : path + "/");
        for (int i = 0; i < names.length; i++) {
            names[i] = folder + names[i] + (new File(file, names[i]).isDirectory() ? "/" : "");
        }
        return names;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    /**
     * Writes over the file from its start.
     */
    public OutputStream openOutputStream() throws IOException {
        return openOutputStream(0);
    }

    public OutputStream openOutputStream(long byteOffset) throws IOException {
        return Channels.newOutputStream(new RandomAccessFile(file, "rw").getChannel().position(byteOffset));
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() {
    }
}
