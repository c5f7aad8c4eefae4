/*
 * A gesture state that, each time it becomes active, runs its action synchronously on the calling
 * thread and then sends GESTURE_COMPLETED; becoming inactive does nothing.
 */
package com.jaldator.axs.GestureStateMachine;

import com.jaldator.axs.finiteStateMachine.FSMEvent;

public class GestureStateRunRunnable extends AbstractGestureFSMState {
    public static FSMEvent GESTURE_COMPLETED = new FSMEvent() {
    };
    private final Runnable runnable;

    public GestureStateRunRunnable(GestureContext gestureContext, Runnable runnable) {
        super(gestureContext);
        this.runnable = runnable;
    }

    public void notifyBecomeActive() {
        this.runnable.run();
        sendEvent(GESTURE_COMPLETED);
    }

    public void notifyBecomeInactive() {
    }
}
