/*
 * Installs a zipped asset once. If the target directory under the external files directory, or the
 * internal one as a fallback, is missing, a background task creates it, copies the asset into it,
 * unpacks it there and deletes the zip. Callbacks from the background path are posted to the UI
 * thread, while an existing directory is reported at once on the calling thread. On failure the
 * partial directory is deleted, so a later call tries again.
 */
package com.jaldator.axs.helpers;

import android.app.Activity;
import android.os.AsyncTask;

import com.jaldator.axs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ZipInstaller {

    public interface InstallCallback {
        void installationFailed(String message);

        void installationFinished(String path);

        void installationStarted();
    }

    public static void installIfNecessary(final Activity activity, final InstallCallback callback, String targetPath, final String srcFileName) {
        File externalFilesDir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (externalFilesDir == null) {
            externalFilesDir = activity.getFilesDir();
        }
        final File directory = new File(externalFilesDir, targetPath);
        // An existing directory counts as installed without checking its contents; a file at that
        // path is reported as a failure.
        if (directory.exists()) {
            if (directory.isDirectory()) {
                callback.installationFinished(directory.getAbsolutePath());
            } else {
                callback.installationFailed(activity.getResources().getString(R.string.directory_is_occupied));
            }
            return;
        }

        new AsyncTask<Object, Object, Object>() {
            protected Object doInBackground(Object... params) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                File zipFile = new File(directory, srcFileName);
                try {
                    // mkdir creates only the last path element, so a missing parent directory
                    // makes this step fail.
                    if (!directory.mkdir()) {
                        throw new IOException(String.format("Failed to create the directory '%s'.", directory.getAbsolutePath()));
                    }
                    inputStream = activity.getAssets().open(srcFileName);
                    outputStream = new FileOutputStream(zipFile);
                    IOStreamHelpers.copy(inputStream, outputStream);
                    // Nulled after closing so the catch block does not close them a second time.
                    inputStream.close();
                    inputStream = null;
                    outputStream.close();
                    outputStream = null;
                    // installationStarted is posted only after the copy succeeds, so a failed copy
                    // reports failure without any start.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.installationStarted();
                        }
                    });
                    ZipUnpacker.unpackZip(zipFile, directory);
                    zipFile.delete();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.installationFinished(directory.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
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
                    // Deleting the partial directory makes a later call retry instead of treating
                    // it as installed.
                    if (directory.exists()) {
                        FileHelpers.deleteRecursively(directory);
                    }
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.installationFailed(String.format("%s; %s", activity.getResources().getString(R.string.fail_to_unpack_zip), e.getMessage()));
                        }
                    });
                }
                return null;
            }
        }.execute();
    }
}
