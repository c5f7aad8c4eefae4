/*
 * Copies a stream to its end through an 8192-byte buffer, writing only the bytes each read
 * returned; neither stream is closed or flushed here.
 */
package com.jaldator.axs.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOStreamHelpers {
    private IOStreamHelpers() {
    }

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
    }
}
