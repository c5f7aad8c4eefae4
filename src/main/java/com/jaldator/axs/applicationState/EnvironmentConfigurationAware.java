/*
 * Getters and setters for the EnvironmentConfiguration and XServerViewConfiguration kept in
 * application state; startService stores the environment configuration here before the service
 * reads it back.
 */
package com.jaldator.axs.applicationState;

import com.jaldator.axs.configuration.XServerViewConfiguration;
import com.jaldator.axs.environmentService.EnvironmentConfiguration;

public interface EnvironmentConfigurationAware {
    EnvironmentConfiguration getEnvironmentConfiguration();

    XServerViewConfiguration getXServerViewConfiguration();

    void setEnvironmentConfiguration(EnvironmentConfiguration environmentConfiguration);

    void setXServerViewConfiguration(XServerViewConfiguration xServerViewConfiguration);
}
