/*
 * Makes the process-wide ApplicationState on first launch, then treats its service instance as the
 * running flag: when it is set, onCreate returns at once. Otherwise it builds an
 * EnvironmentConfiguration with the sound server and the guest-application tracker, in that order,
 * plus a tray configuration pointing back at this class. It hands both to
 * AXSEnvironmentServiceHelpers.startService with a callback that toasts the outcome.
 */
package com.jaldator.axs.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldator.axs.Globals;
import com.jaldator.axs.R;
import com.jaldator.axs.applicationState.ApplicationState;
import com.jaldator.axs.applicationState.EnvironmentServiceAware;
import com.jaldator.axs.environmentService.AXSEnvironmentServiceHelpers;
import com.jaldator.axs.environmentService.EnvironmentConfiguration;
import com.jaldator.axs.environmentService.ServiceStartupCallback;
import com.jaldator.axs.environmentService.TrayConfigurationNext;
import com.jaldator.axs.environmentService.components.DirectSoundServerComponent;
import com.jaldator.axs.environmentService.components.GuestApplicationsTrackerComponent;

/**
 * The launcher: starts the guest environment service unless it is already running, and tells the
 * user the outcome.
 */
public class StartupActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing state is kept, so a relaunch in the same process sees the service instance
        // set by an earlier start.
        if (Globals.getApplicationState() == null) {
            Globals.setApplicationState(new ApplicationState());
        }
        if (((EnvironmentServiceAware) Globals.getApplicationState()).getEnvironmentServiceInstance() != null) {
            return;
        }
        EnvironmentConfiguration environmentConfiguration = new EnvironmentConfiguration(this);
        environmentConfiguration.addComponent(new DirectSoundServerComponent());
        environmentConfiguration.addComponent(new GuestApplicationsTrackerComponent());
        // EnvironmentServiceTest expects the tray intent to carry this class back in the
        // startupActivityClass extra.
        TrayConfigurationNext trayConfiguration = new TrayConfigurationNext(R.drawable.tray_icon, R.string.app_name, R.string.return_to_axs, StartupActivity.class);
        AXSEnvironmentServiceHelpers.startService(this, trayConfiguration, environmentConfiguration, new ServiceStartupCallback() {
            public void serviceFailed(Throwable error) {
                // Shows the failure's own message, e.g. "cannot start" when a component's start
                // throws that.
                Toast.makeText(StartupActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            public void serviceStarted() {
                Toast.makeText(StartupActivity.this, R.string.environment_started, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
