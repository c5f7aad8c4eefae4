// Stand-in: the guest's process tracker belongs to the emulator, which this app doesn't hold. It
// only logs each call, so that their order can be seen.
package com.jaldator.axs.environmentService.components;

import android.util.Log;

public class GuestApplicationsTrackerComponent extends AbstractEnvironmentComponent {
    private static final String TAG = "GuestApplicationsTracker";

    public void start() {
        Log.i(TAG, "start");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void freezeGuestApplications() {
        Log.i(TAG, "freezeGuestApplications");
    }

    public void resumeGuestApplications() {
        Log.i(TAG, "resumeGuestApplications");
    }
}
