/*
 * Stand-in for the file connection of a Motorola handset's file API, which no registry serves:
 * the members this project calls. Protocol (com.sun.cdc.io.j2me.file) implements it over
 * java.io.File.
 */
package com.motorola.io;

import java.io.IOException;

import javax.microedition.io.StreamConnection;

public interface FileConnection extends StreamConnection {
    boolean exists();

    void create() throws IOException;

    void delete() throws IOException;

    long fileSize();

    /**
     * The folder's entries as full paths, "/" + folder + name, folders ending in "/".
     */
    String[] list() throws IOException;
}
