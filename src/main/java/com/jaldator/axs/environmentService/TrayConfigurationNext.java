/*
 * Immutable settings for the service's tray notification: the icon is a drawable resource id, the
 * name and return description are text resource ids, and the startup activity class is handed to
 * the tray activity as an extra.
 */
package com.jaldator.axs.environmentService;

import com.jaldator.axs.activities.StartupActivity;

public class TrayConfigurationNext {
    private final int returnToDescription;
    private final Class<? extends StartupActivity> startupActivityClass;
    private final int trayIcon;
    private final int trayIconName;

    public TrayConfigurationNext(int trayIcon, int trayIconName, int returnToDescription, Class<? extends StartupActivity> startupActivityClass) {
        this.trayIcon = trayIcon;
        this.trayIconName = trayIconName;
        this.returnToDescription = returnToDescription;
        this.startupActivityClass = startupActivityClass;
    }

    public int getTrayIcon() {
        return this.trayIcon;
    }

    public int getTrayIconName() {
        return this.trayIconName;
    }

    public int getReturnToDescription() {
        return this.returnToDescription;
    }

    public Class<? extends StartupActivity> getStartupActivityClass() {
        return this.startupActivityClass;
    }
}
