package com.jaldator.axs.helpers;

import java.io.File;

public final class FileHelpers {
    private FileHelpers() {
    }

    /**
     * Deletes a file, or a directory together with everything in it.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
