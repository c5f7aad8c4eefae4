package com.jaldator.axs.finiteStateMachine;

/**
 * An event of a finite state machine; events are told apart by identity.
 */
public interface FSMEvent {
}
