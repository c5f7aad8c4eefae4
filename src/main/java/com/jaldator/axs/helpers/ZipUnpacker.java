/*
 * Unpacks a zip file onto disk entry by entry, using IOStreamHelpers.copy for each file's bytes.
 * The zip and each stream are closed by try-with-resources even when a copy throws, and an
 * IOException stops the loop, leaving files already written in place.
 */
package com.jaldator.axs.helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUnpacker {
    private ZipUnpacker() {
    }

    /**
     * Writes every entry, folders and files, under targetDirectory.
     */
    public static void unpackZip(File zipFile, File targetDirectory) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(targetDirectory, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip may list a file without a separate entry for its folder, so the parents
                // are made before writing.
                file.getParentFile().mkdirs();
                try (InputStream inputStream = zip.getInputStream(entry); OutputStream outputStream = new FileOutputStream(file)) {
                    IOStreamHelpers.copy(inputStream, outputStream);
                }
            }
        }
    }
}
