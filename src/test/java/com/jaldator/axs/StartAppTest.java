/*
 * Shared helpers for driving the app under Robolectric, also imported by EnvironmentServiceTest:
 * startApp launches the activity, then runNextStartedService turns the start request it left
 * behind into a created and started service. trayNotification and componentLog read back what the
 * app posted or logged. Each test first clears Globals, so the activity builds a fresh application
 * state.
 */
package com.jaldator.axs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jaldator.axs.activities.StartupActivity;
import com.jaldator.axs.environmentService.AXSEnvironmentServiceNext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: launches StartupActivity, then creates and starts the service
 * that it asked for, and prints what the app showed. `mvn -B test -Dtest=StartAppTest` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Before
    public void clearApplicationState() {
        // Robolectric runs every test in one process, so the static state would otherwise carry a
        // service instance into the next test and StartupActivity would return early.
        Globals.setApplicationState(null);
    }

    public static ServiceController<AXSEnvironmentServiceNext> startApp() {
        Robolectric.buildActivity(StartupActivity.class).setup();
        return runNextStartedService();
    }

    public static ServiceController<AXSEnvironmentServiceNext> runNextStartedService() {
        // getNextStartedService takes the intent that startService recorded; the controller then
        // runs onCreate and onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(AXSEnvironmentServiceNext.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
    }

    public static Notification trayNotification() {
        // The tray notification is expected under id 1; this gives null when nothing was posted
        // there, which EnvironmentServiceTest checks after a failed start.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** The stand-in components' log lines, in order. */
    public static List<String> componentLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these two tags are kept, so other log output never shifts the expected lists.
            if (item.tag.equals("DirectSoundServer") || item.tag.equals("GuestApplicationsTracker")) {
                lines.add(item.tag + " " + item.msg);
            }
        }
        return lines;
    }

    @Test
    public void startsTheEnvironmentAndPostsTheTrayNotification() {
        startApp();
        Notification notification = trayNotification();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Notification: " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());

        assertEquals("The guest environment is running.", ShadowToast.getTextOfLatestToast());
        assertEquals("AXS", shadowOf(notification).getContentTitle());
        assertEquals("Tap to return to AXS.", shadowOf(notification).getContentText());
        assertEquals(R.drawable.tray_icon, notification.getSmallIcon().getResId());
        // Components start in the order StartupActivity added them.
        assertEquals(Arrays.asList("DirectSoundServer start", "GuestApplicationsTracker start"), componentLog());
    }
}
