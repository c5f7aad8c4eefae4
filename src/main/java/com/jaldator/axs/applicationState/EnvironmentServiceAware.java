/*
 * One type for casting application state to all three environment interfaces.
 */
package com.jaldator.axs.applicationState;

public interface EnvironmentServiceAware extends EnvironmentConfigurationAware, EnvironmentServiceConfigurationAware, EnvironmentServiceInstanceAware {
}
