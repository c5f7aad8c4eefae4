/*
 * Holds the environment's configuration objects and the running service, reached through Globals.
 * Each getter returns null until its setter runs, and nothing here checks values. StartupActivity
 * reads the service instance through the EnvironmentServiceAware cast to decide whether to start a
 * service.
 */
package com.jaldator.axs.applicationState;

import com.jaldator.axs.configuration.XServerViewConfiguration;
import com.jaldator.axs.environmentService.AXSEnvironmentServiceNext;
import com.jaldator.axs.environmentService.EnvironmentConfiguration;
import com.jaldator.axs.environmentService.TrayConfigurationNext;

public class ApplicationState implements EnvironmentServiceAware {
    /**
     * EnvironmentServiceTest swaps this on a running service and then sees freeze and resume reach
     * none of the started components.
     */
    private EnvironmentConfiguration environmentConfiguration;
    private XServerViewConfiguration xServerViewConfiguration;
    private AXSEnvironmentServiceNext.StartupCallback startupCallback;
    private TrayConfigurationNext trayConfiguration;
    /**
     * Non-null while a service runs; EnvironmentServiceTest expects it null again after a failed
     * start, after stopService and after the service's onDestroy.
     */
    private AXSEnvironmentServiceNext environmentService;

    public EnvironmentConfiguration getEnvironmentConfiguration() {
        return this.environmentConfiguration;
    }

    public XServerViewConfiguration getXServerViewConfiguration() {
        return this.xServerViewConfiguration;
    }

    public void setEnvironmentConfiguration(EnvironmentConfiguration environmentConfiguration) {
        this.environmentConfiguration = environmentConfiguration;
    }

    public void setXServerViewConfiguration(XServerViewConfiguration xServerViewConfiguration) {
        this.xServerViewConfiguration = xServerViewConfiguration;
    }

    public AXSEnvironmentServiceNext.StartupCallback getEnvironmentServiceStartupCallback() {
        return this.startupCallback;
    }

    public TrayConfigurationNext getTrayConfiguration() {
        return this.trayConfiguration;
    }

    public void setEnvironmentServiceStartupCallback(AXSEnvironmentServiceNext.StartupCallback startupCallback) {
        this.startupCallback = startupCallback;
    }

    public void setTrayConfiguration(TrayConfigurationNext trayConfigurationNext) {
        this.trayConfiguration = trayConfigurationNext;
    }

    public AXSEnvironmentServiceNext getEnvironmentServiceInstance() {
        return this.environmentService;
    }

    public void setEnvironmentServiceInstance(AXSEnvironmentServiceNext environmentService) {
        this.environmentService = environmentService;
    }
}
