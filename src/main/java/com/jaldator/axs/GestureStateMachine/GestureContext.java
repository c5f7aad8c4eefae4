package com.jaldator.axs.GestureStateMachine;

import com.jaldator.axs.finiteStateMachine.FiniteStateMachine;

/**
 * Holds the machine that the gesture states send their events to.
 */
public class GestureContext {
    private final FiniteStateMachine machine = new FiniteStateMachine();

    public FiniteStateMachine getMachine() {
        return this.machine;
    }
}
