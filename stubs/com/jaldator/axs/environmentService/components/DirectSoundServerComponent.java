// Stand-in: the guest's sound server belongs to the emulator, which this app doesn't hold. It
// only logs each call, so that their order can be seen.
package com.jaldator.axs.environmentService.components;

import android.util.Log;

public class DirectSoundServerComponent extends AbstractEnvironmentComponent {
    private static final String TAG = "DirectSoundServer";

    public void start() {
        Log.i(TAG, "start");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void suspendPlayback() {
        Log.i(TAG, "suspendPlayback");
    }

    public void resumePlayback() {
        Log.i(TAG, "resumePlayback");
    }
}
