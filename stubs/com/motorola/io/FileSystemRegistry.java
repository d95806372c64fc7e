/*
 * Stand-in for the file system registry of a Motorola handset's file API, which no registry
 * serves: the roots are the folders in the stand-in's root folder (see Protocol).
 */
package com.motorola.io;

import java.io.File;

import com.sun.cdc.io.j2me.file.Protocol;

public final class FileSystemRegistry {

    /**
     * The roots, as "/name/".
     */
    public static String[] listRoots() {
        File[] folders = Protocol.root().listFiles();
        int count = 0;
        String[] roots = new String[folders == null ? 0 : folders.length];
        for (int i = 0; i < roots.length; i++) {
            if (folders[i].isDirectory()) {
                roots[count++] = "/" + folders[i].getName() + "/";
            }
        }
        String[] result = new String[count];
        System.arraycopy(roots, 0, result, 0, count);
        java.util.Arrays.sort(result);
        return result;
    }
}
