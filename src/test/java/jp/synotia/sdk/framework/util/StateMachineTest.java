/*
 * Checks StateMachine with Recording states that write every callback into trace. NEXT moves to
 * the state's next field, DONE goes to the final state, and UNHANDLED returns false. A transition
 * exits the current state and then its parent. It then enters the target's parent before the
 * target and calls onInit on the target only. An unhandled event bubbles to the parent. Reaching
 * the final state stops the machine and calls the listener once.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StateMachineTest {

	private static final int NEXT = 1;
	private static final int DONE = 2;
	private static final int UNHANDLED = 3;

	private final List<String> trace = new ArrayList<>();

	private class Recording extends StateMachine.State {
		final String name;
		/**
		 * Target of NEXT. It is set after construction because the states point at each other in a
		 * cycle.
		 */
		StateMachine.State next;

		Recording(String name, StateMachine.State parent) {
			super(parent);
			this.name = name;
		}

		/**
		 * No-parent constructor, as opposed to the explicit null parent tested in the second test.
		 */
		Recording(String name) {
			this.name = name;
		}

		@Override
		public boolean handleEvent(int eventId, Object data) {
			trace.add(name + ".event" + eventId);
			if (eventId == NEXT) {
				transitTo(next);
				return true;
			}
			if (eventId == DONE) {
				transitToFinalState();
				return true;
			}
			return false;
		}

		@Override
		public void onEnter() {
			trace.add(name + ".enter");
		}

		@Override
		public void onExit() {
			trace.add(name + ".exit");
		}

		@Override
		public void onInit() {
			trace.add(name + ".init");
		}
	}

	@Test
	public void transitionsRunExitEntryInitInOrderAndFinalReachesTheListener() {
		Recording parent = new Recording("P");
		Recording child = new Recording("C", parent);
		Recording other = new Recording("O");
		parent.next = other;
		child.next = other;
		other.next = child;
		// other is the initial state; start enters it and runs its onInit.
		StateMachine machine = new StateMachine(other);
		List<StateMachine> arrived = arrivals(machine);
		assertFalse(machine.isRunning());
		machine.start();
		assertTrue(machine.isRunning());
		machine.sendEvent(NEXT);
		// Entering C enters its parent P first, and only C, the target, gets onInit.
		assertEquals(List.of("O.enter", "O.init", "O.event1", "O.exit", "P.enter", "C.enter", "C.init"), trace);

		// An event the child leaves unhandled goes on to its parent.
		trace.clear();
		machine.sendEvent(UNHANDLED);
		assertEquals(List.of("C.event3", "P.event3"), trace);

		trace.clear();
		machine.sendEvent(NEXT);
		// Leaving C exits C and then P, since O lies outside both.
		assertEquals(List.of("C.event1", "C.exit", "P.exit", "O.enter", "O.init"), trace);

		// O handles DONE by moving to the final state, which stops the machine and notifies the
		// listener.
		machine.sendEvent(DONE);
		assertFalse(machine.isRunning());
		assertEquals(1, arrived.size());
		assertSame(machine, arrived.get(0));
	}

	@Test
	public void aTopLevelStateWithANullParentReachesTheFinalState() {
		// An explicit null parent must act as no parent, so DONE still reaches the final state.
		Recording top = new Recording("T", null);
		StateMachine machine = new StateMachine(top);
		List<StateMachine> arrived = arrivals(machine);
		machine.start();
		assertTrue(machine.isRunning());
		machine.sendEvent(DONE);
		assertFalse(machine.isRunning());
		assertEquals(1, arrived.size());
	}

	/** The machines that reach their final state, in order. */
	private static List<StateMachine> arrivals(StateMachine machine) {
		final List<StateMachine> arrived = new ArrayList<>();
		machine.setOnArrivedFinalStateListener(new StateMachine.OnArrivedFinalStateListener() {
			@Override
			public void onArrivedFinalState(StateMachine m) {
				arrived.add(m);
			}
		});
		return arrived;
	}
}
