/*
 * Runs ZipInstaller and ZipInstallerNext on zip assets in a Robolectric activity, holding
 * AsyncTask work in a paused executor until runTasks. A shared Recorder notes each callback with
 * the thread it ran on, so tests pin both the order of callbacks and whether results arrive on the
 * main thread. The cases are a fresh unpack, an existing folder, a file blocking the target and a
 * broken archive.
 */
package com.jaldator.axs.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ZipInstallerTest {
    /**
     * Failure messages start with this text; tests match only the prefix since the detail after it
     * varies.
     */
    private static final String FAILED = "failed Failed to unpack the zip archive; ";
    /**
     * Callbacks can be recorded from the executor's thread, so the list is synchronized.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds background work until runAll, so each test decides when it happens.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private Activity activity;

    /** Records each callback with the thread that it ran on. */
    private class Recorder implements ZipInstaller.InstallCallback, ZipInstallerNext.InstallCallback {
        private void record(String event) {
            // A thread without the main looper, such as the executor's, is labelled background.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "main: " : "background: ") + event);
        }

        public void installationFailed(String message) {
            record("failed " + message);
        }

        public void installationFinished(String path) {
            record("finished " + path);
        }

        public void installationStarted() {
            record("started");
        }
    }

    @Before
    public void setUp() {
        // Routes AsyncTask background work into the paused executor for every test.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void runTasks() {
        // Background work runs first so its results are posted to the main looper before idle
        // delivers them.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String srcFileName) {
        // The target is the "guest" folder under the activity's external files directory.
        ZipInstaller.installIfNecessary(activity, new Recorder(), "guest", srcFileName);
        runTasks();
    }

    private static void assertUnpacked(File directory) throws IOException {
        assertEquals("alpha", new String(Files.readAllBytes(new File(directory, "a.txt").toPath())));
        assertEquals("beta", new String(Files.readAllBytes(new File(directory, "sub/b.txt").toPath())));
        // The archive itself is not left in the target folder.
        assertFalse(new File(directory, "test.zip").exists());
    }

    @Test
    public void zipInstallerUnpacksTheAssetAndReportsOnTheMainThread() throws IOException {
        install("test.zip");
        File directory = new File(activity.getExternalFilesDir(null), "guest");
        assertUnpacked(directory);
        // Start and finish both arrive on the main thread, start first.
        assertEquals(Arrays.asList("main: started", "main: finished " + directory.getAbsolutePath()), events);
    }

    @Test
    public void zipInstallerNextUnpacksIntoNewFoldersAndReportsOnTheBackgroundThread() throws IOException {
        File directory = new File(activity.getFilesDir(), "a/b");
        // The target's parent folders don't exist yet; the broken archive must fail without
        // creating the target.
        ZipInstallerNext.installIfNecessary(activity, new Recorder(), directory, "broken.zip");
        runTasks();
        assertFalse(directory.exists());
        ZipInstallerNext.installIfNecessary(activity, new Recorder(), directory, "test.zip");
        runTasks();
        assertUnpacked(directory);
        // ZipInstallerNext reports from the background thread, and no start event is recorded, so
        // the failure is first and the finish second.
        assertEquals("background: finished " + directory.getAbsolutePath(), events.get(1));
        assertTrue(events.get(0).startsWith("background: " + FAILED));
    }

    @Test
    public void anExistingFolderCountsAsInstalledAndAFileThereFails() throws IOException {
        File directory = new File(activity.getExternalFilesDir(null), "guest");
        // An empty folder already at the target counts as installed.
        directory.mkdir();
        install("test.zip");
        // Nothing is unpacked into it, and finished is reported with no start.
        assertEquals(0, directory.list().length);
        directory.delete();
        // A plain file now occupies the target path.
        directory.createNewFile();
        install("test.zip");
        // Neither call reports a start: the folder case finishes at once and the file case fails
        // with its own message.
        assertEquals(Arrays.asList("main: finished " + directory.getAbsolutePath(), "main: failed The target path is occupied by a file."), events);
    }

    @Test
    public void aFailedUnpackLeavesNoFolderSoTheNextCallInstalls() throws IOException {
        install("broken.zip");
        File directory = new File(activity.getExternalFilesDir(null), "guest");
        // A failed unpack leaves no folder, so it is not taken as installed.
        assertFalse(directory.exists());
        install("test.zip");
        assertUnpacked(directory);
        // The first event is the start, so the failure is second; the retry then installs
        // normally.
        assertTrue(events.get(1).startsWith("main: " + FAILED));
    }
}
