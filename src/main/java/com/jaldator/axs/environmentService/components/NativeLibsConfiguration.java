package com.jaldator.axs.environmentService.components;

import android.content.Context;

/**
 * The native libraries' configuration; it has nothing to start or stop.
 */
public class NativeLibsConfiguration extends AbstractEnvironmentComponent {
    public NativeLibsConfiguration(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }
}
