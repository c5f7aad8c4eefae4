package com.jaldator.axs.environmentService;

public interface ServiceStartupCallback {
    void serviceFailed(Throwable th);

    void serviceStarted();
}
