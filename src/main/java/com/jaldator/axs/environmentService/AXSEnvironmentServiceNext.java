/*
 * An Android service that starts the components of the environment configuration kept in
 * application state, reports the outcome through the startup callback stored there, and then runs
 * in the foreground with a tray notification. startService must store the callback, tray and
 * environment configuration before the intent arrives, because onStartCommand reads them back.
 * Started components are kept newest first, so shutdown and failure rollback stop them in reverse
 * start order. freezeEnvironment and resumeEnvironment pause and restart sound playback and guest
 * applications through whichever of those components are registered.
 */
package com.jaldator.axs.environmentService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import com.jaldator.axs.Globals;
import com.jaldator.axs.activities.SwitchToAxsFromSystemTrayActivity;
import com.jaldator.axs.applicationState.EnvironmentServiceAware;
import com.jaldator.axs.container.annotations.PreRemove;
import com.jaldator.axs.environmentService.components.DirectSoundServerComponent;
import com.jaldator.axs.environmentService.components.GuestApplicationsTrackerComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AXSEnvironmentServiceNext extends Service {

    public interface StartupCallback {
        void serviceFailed(Throwable error);

        void serviceStarted();
    }

    /**
     * Components that started successfully, newest first; rollback and shutdown iterate it front
     * to back, so the last started stops first.
     */
    private final List<EnvironmentComponent> startedComponents = new ArrayList<>();

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // LAX policies turn off StrictMode checks for the whole process; onStartCommand runs on
        // the main thread, and the components start here.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        EnvironmentServiceAware applicationState = getApplicationState();
        StartupCallback environmentServiceStartupCallback = applicationState.getEnvironmentServiceStartupCallback();
        // Registered before the components start; the failure path below and shutdownComponents
        // clear it again.
        applicationState.setEnvironmentServiceInstance(this);
        try {
            startEnvironmentComponents();
            // The callback hears of success before the service moves to the foreground; only
            // IOException is caught, so other exceptions propagate.
            environmentServiceStartupCallback.serviceStarted();
            configureAsForegroundService();
            // START_NOT_STICKY tells the system not to recreate the service after killing it.
            return Service.START_NOT_STICKY;
        } catch (IOException e) {
            // startEnvironmentComponents has already stopped what it started, so only the service
            // itself is stopped here.
            stopSelf();
            applicationState.setEnvironmentServiceInstance(null);
            environmentServiceStartupCallback.serviceFailed(e);
            return Service.START_NOT_STICKY;
        }
    }

    /**
     * Stops whatever components are still running. Because shutdownComponents empties the list, a
     * later destroyEnvironment() does not stop anything twice.
     */
    public void onDestroy() {
        shutdownComponents();
        super.onDestroy();
    }

    public EnvironmentConfiguration getEnvironmentConfiguration() {
        return getApplicationState().getEnvironmentConfiguration();
    }

    @PreRemove
    private void destroyEnvironment() {
        // Clears the component list and the registered instance before stopSelf, so a later
        // onDestroy finds nothing left to stop.
        shutdownComponents();
        stopSelf();
    }

    public void freezeEnvironment() {
        EnvironmentConfiguration environmentConfiguration = getEnvironmentConfiguration();
        GuestApplicationsTrackerComponent guestApplicationsTrackerComponent = environmentConfiguration.getComponent(GuestApplicationsTrackerComponent.class);
        DirectSoundServerComponent directSoundServerComponent = environmentConfiguration.getComponent(DirectSoundServerComponent.class);
        // Sound is suspended before the guest applications freeze, and resumeEnvironment undoes
        // the two steps in the opposite order. Either component may be unregistered, hence the
        // null checks.
        if (directSoundServerComponent != null) {
            directSoundServerComponent.suspendPlayback();
        }
        if (guestApplicationsTrackerComponent != null) {
            guestApplicationsTrackerComponent.freezeGuestApplications();
        }
    }

    public void resumeEnvironment() {
        EnvironmentConfiguration environmentConfiguration = getEnvironmentConfiguration();
        GuestApplicationsTrackerComponent guestApplicationsTrackerComponent = environmentConfiguration.getComponent(GuestApplicationsTrackerComponent.class);
        DirectSoundServerComponent directSoundServerComponent = environmentConfiguration.getComponent(DirectSoundServerComponent.class);
        if (guestApplicationsTrackerComponent != null) {
            guestApplicationsTrackerComponent.resumeGuestApplications();
        }
        if (directSoundServerComponent != null) {
            directSoundServerComponent.resumePlayback();
        }
    }

    private void startEnvironmentComponents() throws IOException {
        try {
            // Iterates in registration order; inserting at index 0 keeps the list newest first.
            // Example: A and B start and C throws, so the list is [B, A] and B stops before A; C
            // was never added, so it is not stopped.
            for (EnvironmentComponent environmentComponent : getEnvironmentConfiguration()) {
                environmentComponent.start();
                this.startedComponents.add(0, environmentComponent);
            }
        } catch (IOException e) {
            for (EnvironmentComponent environmentComponent : this.startedComponents) {
                environmentComponent.stop();
            }
            this.startedComponents.clear();
            throw e;
        }
    }

    private void shutdownComponents() {
        for (EnvironmentComponent environmentComponent : this.startedComponents) {
            environmentComponent.stop();
        }
        this.startedComponents.clear();
        EnvironmentServiceAware applicationState = getApplicationState();
        // Skips clearing the instance when no application state is available.
        if (applicationState != null) {
            applicationState.setEnvironmentServiceInstance(null);
        }
    }

    private void configureAsForegroundService() {
        TrayConfigurationNext trayConfiguration = getApplicationState().getTrayConfiguration();
        Intent intent = new Intent(this, SwitchToAxsFromSystemTrayActivity.class);
        // The tray activity receives the startup activity class as an extra.
        intent.putExtra("startupActivityClass", trayConfiguration.getStartupActivityClass());
        Notification notification = new NotificationCompat.Builder(this).setSmallIcon(trayConfiguration.getTrayIcon()).setContentText(getResources().getText(trayConfiguration.getReturnToDescription())).setContentTitle(getResources().getText(trayConfiguration.getTrayIconName())).setContentIntent(PendingIntent.getActivity(this, 0, intent, 0)).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        // The same id 1 is used for notify and startForeground, so the notification shows once.
        startForeground(1, notification);
    }

    private EnvironmentServiceAware getApplicationState() {
        return (EnvironmentServiceAware) Globals.getApplicationState();
    }
}
