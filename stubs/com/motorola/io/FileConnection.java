/*
 * Stand-in for the file connection of a Motorola handset's file API, which no registry serves:
 * the members this project calls. Protocol (com.sun.cdc.io.j2me.file) implements it over
 * java.io.File.
 */
package com.motorola.io;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

public interface FileConnection extends StreamConnection {
    boolean exists();

    void create() throws IOException;

    void delete() throws IOException;

    long fileSize();

    /**
     * Writes over the file from that offset on.
     */
    OutputStream openOutputStream(long byteOffset) throws IOException;

    /**
     * The folder's entries as full paths, "/" + folder + name, folders ending in "/".
     */
    String[] list() throws IOException;
}
