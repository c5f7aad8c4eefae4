/*
 * Installs a zipped asset into a given directory once, like ZipInstaller but with no started
 * callback. A background task creates the directory with any missing parents, copies the asset
 * into it, unpacks it and deletes the zip, and it removes the directory again on failure.
 */
package com.jaldator.axs.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.jaldator.axs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ZipInstallerNext {

    public interface InstallCallback {
        void installationFailed(String message);

        void installationFinished(String path);
    }

    public static void installIfNecessary(final Context context, final InstallCallback callback, final File targetDirectory, final String srcFileName) {
        // An existing directory counts as installed without checking its contents; a file at that
        // path is reported as a failure.
        if (targetDirectory.exists()) {
            if (targetDirectory.isDirectory()) {
                callback.installationFinished(targetDirectory.getAbsolutePath());
            } else {
                callback.installationFailed(context.getResources().getString(R.string.directory_is_occupied));
            }
            return;
        }

        new AsyncTask<Object, Object, Object>() {
            protected Object doInBackground(Object... params) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                File file = new File(targetDirectory, srcFileName);
                try {
                    // mkdirs also creates missing parents, and it returns false if the directory
                    // already exists.
                    if (!targetDirectory.mkdirs()) {
                        throw new IOException(String.format("Failed to create the directory '%s'.", targetDirectory.getAbsolutePath()));
                    }
                    inputStream = context.getAssets().open(srcFileName);
                    outputStream = new FileOutputStream(file);
                    IOStreamHelpers.copy(inputStream, outputStream);
                    // Nulled after closing so the catch block skips them.
                    inputStream.close();
                    inputStream = null;
                    outputStream.close();
                    outputStream = null;
                    ZipUnpacker.unpackZip(file, targetDirectory);
                    file.delete();
                    // Called on the background thread, not the UI thread; the existing-directory
                    // path above calls back on the caller's thread.
                    callback.installationFinished(targetDirectory.getAbsolutePath());
                } catch (IOException e) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    // Removing the partial directory, zip included, lets a later call retry rather
                    // than accept it as installed.
                    if (targetDirectory.exists()) {
                        FileHelpers.deleteRecursively(targetDirectory);
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    // The message joins the localized text and the exception message with a
                    // semicolon.
                    callback.installationFailed(String.format("%s; %s", context.getResources().getString(R.string.fail_to_unpack_zip), e.getMessage()));
                }
                return null;
            }
        }.execute();
    }
}
