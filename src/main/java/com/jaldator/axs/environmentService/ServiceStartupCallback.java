/*
 * Redeclares StartupCallback's two methods; startService accepts this type.
 */
package com.jaldator.axs.environmentService;

public interface ServiceStartupCallback extends AXSEnvironmentServiceNext.StartupCallback {
    void serviceFailed(Throwable error);

    void serviceStarted();
}
