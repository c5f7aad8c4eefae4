/*
 * Holds the startup callback and tray configuration that startService stores before sending the
 * intent; the service later reads both to report startup and build its notification.
 */
package com.jaldator.axs.applicationState;

import com.jaldator.axs.environmentService.AXSEnvironmentServiceNext;
import com.jaldator.axs.environmentService.TrayConfigurationNext;

public interface EnvironmentServiceConfigurationAware {
    AXSEnvironmentServiceNext.StartupCallback getEnvironmentServiceStartupCallback();

    TrayConfigurationNext getTrayConfiguration();

    void setEnvironmentServiceStartupCallback(AXSEnvironmentServiceNext.StartupCallback startupCallback);

    void setTrayConfiguration(TrayConfigurationNext trayConfigurationNext);
}
