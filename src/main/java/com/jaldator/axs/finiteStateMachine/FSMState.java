/*
 * A state that FiniteStateMachine tells when it is entered and left.
 */
package com.jaldator.axs.finiteStateMachine;

public interface FSMState {
    void notifyBecomeActive();

    void notifyBecomeInactive();
}
