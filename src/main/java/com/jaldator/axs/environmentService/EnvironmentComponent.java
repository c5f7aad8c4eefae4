package com.jaldator.axs.environmentService;

import java.io.IOException;
import java.io.Serializable;

/**
 * A part of the guest environment, started and stopped by the environment service.
 */
public interface EnvironmentComponent extends Serializable {
    void addedToEnvironment(EnvironmentConfiguration environmentConfiguration);

    void start() throws IOException;

    void stop();
}
