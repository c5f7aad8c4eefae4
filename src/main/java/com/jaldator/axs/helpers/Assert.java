/*
 * Throws IllegalStateException carrying the given message when a checked condition is false.
 */
package com.jaldator.axs.helpers;

public final class Assert {
    private Assert() {
    }

    public static void state(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
