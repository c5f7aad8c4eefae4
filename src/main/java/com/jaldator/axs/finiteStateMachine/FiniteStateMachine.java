package com.jaldator.axs.finiteStateMachine;

import java.util.HashMap;
import java.util.Map;

public class FiniteStateMachine {
    private final Map<FSMState, Map<FSMEvent, FSMState>> transitions = new HashMap<>();
    private FSMState currentState;

    public void setInitialState(FSMState initialState) {
        this.currentState = initialState;
    }

    public void addTransition(FSMState from, FSMEvent event, FSMState to) {
        Map<FSMEvent, FSMState> stateTransitions = this.transitions.get(from);
        if (stateTransitions == null) {
            stateTransitions = new HashMap<>();
            this.transitions.put(from, stateTransitions);
        }
        stateTransitions.put(event, to);
    }

    public FSMState getCurrentState() {
        return this.currentState;
    }

    /**
     * The target becomes current before it is told that it is active, so an event that it sends
     * from notifyBecomeActive is taken from the target. An event with no transition from the
     * current state changes nothing.
     */
    public void sendEvent(FSMEvent event) {
        Map<FSMEvent, FSMState> stateTransitions = this.transitions.get(this.currentState);
        FSMState target = stateTransitions == null ? null : stateTransitions.get(event);
        if (target == null) {
            return;
        }
        this.currentState.notifyBecomeInactive();
        this.currentState = target;
        target.notifyBecomeActive();
    }
}
