/*
 * Base for environment components that records the one configuration a component belongs to;
 * addedToEnvironment fails its assertion on a second attachment, and getEnvironment returns null
 * before the first.
 */
package com.jaldator.axs.environmentService.components;

import com.jaldator.axs.environmentService.EnvironmentComponent;
import com.jaldator.axs.environmentService.EnvironmentConfiguration;
import com.jaldator.axs.helpers.Assert;

public abstract class AbstractEnvironmentComponent implements EnvironmentComponent {
    private EnvironmentConfiguration environment;

    public final void addedToEnvironment(EnvironmentConfiguration environmentConfiguration) {
        Assert.state(this.environment == null, "Already attached to an environment.");
        this.environment = environmentConfiguration;
    }

    protected final EnvironmentConfiguration getEnvironment() {
        return this.environment;
    }
}
