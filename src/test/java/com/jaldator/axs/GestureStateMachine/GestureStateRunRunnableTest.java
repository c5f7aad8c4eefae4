/*
 * Drives a FiniteStateMachine through a gesture: idle goes on tap to a GestureStateRunRunnable,
 * which is expected to run its Runnable on activation and then leave for the done state by itself.
 * Plain states record their activation and deactivation in told, so each test checks the exact
 * order of callbacks and where the machine stops.
 */
package com.jaldator.axs.GestureStateMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.jaldator.axs.finiteStateMachine.FSMEvent;
import com.jaldator.axs.finiteStateMachine.FSMState;
import com.jaldator.axs.finiteStateMachine.FiniteStateMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GestureStateRunRunnableTest {
    private final List<String> told = new ArrayList<>();
    private final GestureContext context = new GestureContext();
    /**
     * The machine under test is the context's own, so events that GestureStateRunRunnable sends
     * through the context reach it.
     */
    private final FiniteStateMachine machine = context.getMachine();
    private final FSMEvent tap = new FSMEvent() {
    };

    private FSMState state(final String name) {
        return new FSMState() {
            public void notifyBecomeActive() {
                told.add(name + " active");
            }

            public void notifyBecomeInactive() {
                told.add(name + " inactive");
            }
        };
    }

    /** idle --tap--> running the runnable --GESTURE_COMPLETED--> done */
    private FSMState gesture(Runnable runnable, FSMState done) {
        FSMState idle = state("idle");
        GestureStateRunRunnable run = new GestureStateRunRunnable(context, runnable);
        machine.setInitialState(idle);
        machine.addTransition(idle, tap, run);
        machine.addTransition(run, GestureStateRunRunnable.GESTURE_COMPLETED, done);
        // GESTURE_COMPLETED has no transition from idle, so the machine stays put and no state is
        // told.
        machine.sendEvent(GestureStateRunRunnable.GESTURE_COMPLETED);
        assertSame(idle, machine.getCurrentState());
        return run;
    }

    @Test
    public void oneEventRunsTheRunnableOnceAndCompletesTheGesture() {
        FSMState done = state("done");
        gesture(() -> told.add("run"), done);
        machine.sendEvent(tap);
        assertSame(done, machine.getCurrentState());
        // The run state records nothing itself, so "run" sits between idle leaving and done
        // arriving.
        assertEquals(Arrays.asList("idle inactive", "run", "done active"), told);
    }

    @Test
    public void aThrowingRunnableLeavesTheMachineInItsState() {
        FSMState run = gesture(() -> {
            throw new IllegalStateException("gesture failed");
        }, state("done"));
        try {
            machine.sendEvent(tap);
            fail();
        } catch (IllegalStateException expected) {
        }
        // sendEvent makes the target current before notifying it, so the exception leaves run
        // current and done untold.
        assertSame(run, machine.getCurrentState());
        assertEquals(Arrays.asList("idle inactive"), told);
    }
}
