/*
 * Base for gesture states: keeps the shared GestureContext and sends events to its
 * FiniteStateMachine, so a state can trigger transitions from its own notify callbacks.
 */
package com.jaldator.axs.GestureStateMachine;

import com.jaldator.axs.finiteStateMachine.FSMEvent;
import com.jaldator.axs.finiteStateMachine.FSMState;

public abstract class AbstractGestureFSMState implements FSMState {
    private final GestureContext gestureContext;

    protected AbstractGestureFSMState(GestureContext gestureContext) {
        this.gestureContext = gestureContext;
    }

    protected void sendEvent(FSMEvent event) {
        this.gestureContext.getMachine().sendEvent(event);
    }
}
