/*
 * The service registers itself here on start; failure, shutdown and stopService clear it.
 */
package com.jaldator.axs.applicationState;

import com.jaldator.axs.environmentService.AXSEnvironmentServiceNext;

public interface EnvironmentServiceInstanceAware {
    AXSEnvironmentServiceNext getEnvironmentServiceInstance();

    void setEnvironmentServiceInstance(AXSEnvironmentServiceNext environmentService);
}
