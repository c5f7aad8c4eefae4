package com.jaldator.axs.environmentService;

import android.content.Context;
import android.content.Intent;

import com.jaldator.axs.Globals;

public abstract class AXSEnvironmentServiceHelpers {
    private AXSEnvironmentServiceHelpers() {
    }

    /**
     * The callback is stored globally before the start intent is sent, so it is already in place
     * when the service handles the intent.
     */
    public static void startService(Context context, TrayConfiguration trayConfiguration, EnvironmentConfiguration environmentConfiguration, ServiceStartupCallback serviceStartupCallback) {
        Globals.environmentServiceStartupCallback = serviceStartupCallback;
        Intent intent = new Intent(context, AXSEnvironmentService.class);
        intent.putExtra("trayConfiguration", trayConfiguration);
        intent.putExtra("axsConfiguration", environmentConfiguration);
        context.startService(intent);
    }

    /**
     * Clears the global reference, so a second call does nothing.
     */
    public static void stopService() {
        if (Globals.environmentService != null) {
            Globals.environmentService.stopSelf();
            Globals.environmentService = null;
        }
    }
}
