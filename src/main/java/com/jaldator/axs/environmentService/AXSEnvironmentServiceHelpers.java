package com.jaldator.axs.environmentService;

import android.content.Context;
import android.content.Intent;

import com.jaldator.axs.Globals;
import com.jaldator.axs.applicationState.EnvironmentServiceAware;

public abstract class AXSEnvironmentServiceHelpers {
    private AXSEnvironmentServiceHelpers() {
    }

    /**
     * The callback and both configurations are stored in the application state before the start
     * intent is sent, so they are already in place when the service handles the intent.
     */
    public static void startService(Context context, TrayConfigurationNext trayConfiguration, EnvironmentConfiguration environmentConfiguration, ServiceStartupCallback serviceStartupCallback) {
        EnvironmentServiceAware applicationState = (EnvironmentServiceAware) Globals.getApplicationState();
        applicationState.setEnvironmentServiceStartupCallback(serviceStartupCallback);
        applicationState.setTrayConfiguration(trayConfiguration);
        applicationState.setEnvironmentConfiguration(environmentConfiguration);
        Intent intent = new Intent(context, AXSEnvironmentServiceNext.class);
        context.startService(intent);
    }

    /**
     * Clears the instance in the application state, so a second call does nothing.
     */
    public static void stopService() {
        EnvironmentServiceAware applicationState = (EnvironmentServiceAware) Globals.getApplicationState();
        if (applicationState.getEnvironmentServiceInstance() != null) {
            applicationState.getEnvironmentServiceInstance().stopSelf();
            applicationState.setEnvironmentServiceInstance(null);
        }
    }
}
