package com.jaldator.axs;

/**
 * Process-wide holder of the application state, which the launcher activity creates.
 */
public final class Globals {
    private static Object applicationState;

    private Globals() {
    }

    public static Object getApplicationState() {
        return applicationState;
    }

    public static void setApplicationState(Object applicationState) {
        Globals.applicationState = applicationState;
    }
}
