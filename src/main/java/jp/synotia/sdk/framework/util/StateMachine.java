/*
 * Hierarchical state machine: states form a tree through parent links, and the machine holds the
 * current state and dispatches events to it. sendEvent hands an event to the current state's
 * handleEvent, bubbling it to parents while handlers return false. From inside a handler or signal
 * callback, a state calls transitTo or transitToFinalState, which sends exit signals up from the
 * current state, entry signals down to the target, then an init signal to the new state. start
 * sends init to the idle state, shared by every machine, whose onInit moves to the initial state,
 * and a final signal reaching idle notifies the listener.
 */
package jp.synotia.sdk.framework.util;

/**
 * 状態遷移ロジックの記述サポートするクラス
 * 
 */
public class StateMachine {

	/**
	 * スタートからイベントによる終了（idle状態）までの処理を担う基底クラス
	 */
	public abstract static class State {

		/**
		 * null marks a top-level state; the no-argument constructor makes the idle state the
		 * parent.
		 */
		private State parent;
		/**
		 * Overwritten on every dispatch, so it names the machine that last signalled this state.
		 */
		private StateMachine machine = null;

		/**
		 * {@link StateMachine}をidle状態（最終状態）で引数なしのコンストラクタ
		 * 
		 */
		public State() {
			this(idleState);
		}

		/**
		 * インスタンス生成
		 * 
		 * @param parent
		 *            親 {@link State}, or null for the top-level state.
		 */
		public State(State parent) {
			this.parent = parent;
		}

		// 指定の状態から自身（または最上位）に達するまで親へ辿りながら脱出させる
		private State exitUpTo(State s) {
			// Exits each state from s upward but not the state where the walk stops; with current
			// C under B under this A, C and B are exited and A is returned.
			while (s != this && s.parent != null) {
				s.sendSignal(machine, SIGNAL_EXIT);
				s = s.parent;
			}
			return s;
		}

		private void enterPath(State s, State target) {
			if (s != target) {
				// Recursion enters outermost first: for s A and target C under B under A, B is
				// entered then C, while A itself is not; s must lie on target's parent chain.
				enterPath(s, target.parent);
				target.sendSignal(machine, SIGNAL_ENTRY);
			}
		}

		/**
		 * Counts this state itself as an ancestor.
		 */
		private boolean hasAncestor(State target) {
			State s = this;
			while (s != null) {
				if (s == target) {
					return true;
				}
				s = s.parent;
			}
			return false;
		}

		/**
		 * Returns the first state on this state's chain, starting with itself, that also lies on
		 * target's chain.
		 */
		private State findCommonAncestor(State target) {
			State s1 = this;
			while (s1 != null) {
				State s2 = target;
				while (s2 != null) {
					if (s1 == s2) {
						return s1;
					}
					s2 = s2.parent;
				}
				s1 = s1.parent;
			}
			return null;
		}

		final State getParent() {
			return parent;
		}

		final void sendSignal(StateMachine machine, int signalType) {
			dispatch(machine, signalType, null);
		}

		final void dispatch(StateMachine machine, int signalType, Object info) {
			this.machine = machine;
			// The outer value is saved and restored below so nested signals sent during a
			// transition do not clear the flag for the enclosing dispatch.
			boolean outerDispatching = machine.dispatching;
			machine.dispatching = true;

			switch (signalType) {
			case SIGNAL_INIT:
				onInit();
				break;
			case SIGNAL_ENTRY:
				onEnter();
				break;
			case SIGNAL_EXIT:
				onExit();
				break;
			case SIGNAL_FINAL:
				onFinal();
				break;
			// Ordinary events bubble from this state to its parents until one handler returns true
			// or the chain ends.
			default:
				boolean forwarded;
				State s = this;
				do {
					forwarded = !s.handleEvent(signalType, info);
					s = s.parent;
				} while (forwarded && s != null);
				break;
			}

			machine.dispatching = outerDispatching;
		}

		/**
		 * 設定された{@link StateMachine}を返す
		 * 
		 * @return {@link StateMachine}
		 */
		public final StateMachine getStateMachine() {
			return machine;
		}

		/**
		 * イベントの処理結果からfalseが返ってきた時は、親のhandleEventを呼び出す
		 * 
		 * @param eventId
		 * @param data
		 * @return trueの時は親のhandleEventを呼び出さない falseの時は、親のhandleEventを呼び出す
		 */
		public abstract boolean handleEvent(int eventId, Object data);

		/**
		 * 状態の進入イベント
		 */
		public void onEnter() {
		}

		/**
		 * 状態の脱出イベント
		 */
		public void onExit() {
		}

		/**
		 * 最終（idle）状態の進入イベント
		 */
		public void onFinal() {
		}

		/**
		 * 状態が追加されたときの初期化イベント
		 */
		public void onInit() {
		}

		/**
		 * 次に進む状態を決定
		 * 
		 * @param nextState
		 * 
		 * @see #transitToFinalState
		 */
		protected final void transitTo(State nextState) {
			// Transitions are honoured only while a dispatch is running and no other transition is
			// under way; otherwise the call is silently ignored.
			if (machine == null || machine.transitioning
					|| !machine.dispatching) {
				return;
			}

			machine.transitioning = true;

			State src = machine.currentState;

			// The current state may sit below the state calling transitTo when the event bubbled
			// up, so it is exited up to this state first.
			State s = exitUpTo(src);
			if (nextState == this) {
				// 自身への遷移: 一度脱出して再び進入
				sendSignal(machine, SIGNAL_EXIT);
				sendSignal(machine, SIGNAL_ENTRY);
			} else if (hasAncestor(nextState)) {
				// 祖先への遷移: 遷移先まで脱出し、遷移先に再進入
				while (s != nextState) {
					s.sendSignal(machine, SIGNAL_EXIT);
					s = s.getParent();
				}
				// The ancestor target is itself exited and re-entered, just like a self
				// transition.
				nextState.sendSignal(machine, SIGNAL_EXIT);
				nextState.sendSignal(machine, SIGNAL_ENTRY);
			} else {
				// 共通の祖先まで脱出し、遷移先まで進入
				State ancestor = findCommonAncestor(nextState);
				while (s != ancestor) {
					s.sendSignal(machine, SIGNAL_EXIT);
					s = s.getParent();
				}
				// Enters the states below the common ancestor down to and including nextState.
				enterPath(ancestor, nextState);
			}

			// Cleared before the init signal so an init handler, such as the idle state's, can
			// start a further transition.
			machine.transitioning = false;

			machine.currentState = nextState;
			nextState.sendSignal(machine, SIGNAL_INIT);
		}

		/**
		 * 最終状態への遷移を決定
		 */
		protected final void transitToFinalState() {
			if (machine == null || machine.transitioning
					|| !machine.dispatching) {
				return;
			}

			machine.transitioning = true;

			State s = machine.currentState;

			exitUpTo(s);
			// Unlike exitUpTo, this also exits the calling state itself.
			sendSignal(machine, SIGNAL_EXIT);

			machine.transitioning = false;
			// A top-level state finishes into idle, whose onFinal notifies the listener; a nested
			// state instead hands the final signal to its parent.
			machine.currentState = getParent() != null ? getParent() : idleState;
			machine.currentState.sendSignal(machine, SIGNAL_FINAL);
		}
	}

	/** 状態遷移の処理完了を通知するリスナー */
	public interface OnArrivedFinalStateListener {

		/**
		 * 指定した状態の{@link StateMachine}に到着したときに呼び出される
		 * 
		 * @param machine
		 *            {@link StateMachine}
		 */
		void onArrivedFinalState(StateMachine machine);
	}

	/**
	 * These negative ids are intercepted by dispatch, so application event ids must avoid -1 to
	 * -4.
	 */
	private static final int SIGNAL_INIT = -1;
	private static final int SIGNAL_ENTRY = -2;
	private static final int SIGNAL_EXIT = -3;
	private static final int SIGNAL_FINAL = -4;

	private static final State idleState = new State(null) {
		@Override
		public boolean handleEvent(int eventId, Object data) {
			// Consumes every event, so bubbling always stops here.
			return true;
		}

		@Override
		public void onFinal() {
			StateMachine machine = getStateMachine();
			if (machine.listener != null) {
				machine.listener.onArrivedFinalState(machine);
			}
		}

		@Override
		public void onInit() {
			// Runs on start, and also whenever transitTo lands on idle, so such a transition
			// restarts the machine at its initial state.
			transitTo(getStateMachine().initialState);
		}
	};

	private State currentState = idleState;
	private State initialState = null;
	private OnArrivedFinalStateListener listener = null;
	private boolean transitioning = false;
	private boolean dispatching = false;

	/**
	 * インスタンス生成
	 * 
	 * @param initialState
	 *            初期状態
	 */
	public StateMachine(State initialState) {
		this.initialState = initialState;
	}

	/**
	 * idle状態に強制遷移する
	 * 
	 * {@link OnArrivedFinalStateListener#onArrivedFinalState(StateMachine)}は呼び出されます。
	 */
	public void finish() {
		// Jumps straight to idle without sending exit signals to the states being left.
		currentState = idleState;
		if (listener != null) {
			listener.onArrivedFinalState(this);
		}
	}

	/**
	 * 問題が処理されているかどうかのチェック
	 * 
	 * @return true 処理されている false idle 状態
	 */
	public boolean isRunning() {
		return currentState != idleState;
	}

	/**
	 * イベントを処理
	 * 
	 * @param eventId
	 *            イベントID
	 */
	public void sendEvent(int eventId) {
		sendEvent(eventId, null);
	}

	/**
	 * イベントを処理
	 * 
	 * @param eventId
	 *            イベントID
	 * @param data
	 *            イベントのデータ
	 */
	public void sendEvent(int eventId, Object data) {
		// Events sent from within a handler are dropped, not queued.
		if (dispatching) {
			return;
		}

		currentState.dispatch(this, eventId, data);
	}

	/**
	 * 処理完了時のアクションの指定
	 * 
	 * @param listener
	 *            処理完了を受け取るListener
	 * @see OnArrivedFinalStateListener#onArrivedFinalState(StateMachine)
	 */
	public void setOnArrivedFinalStateListener(
			OnArrivedFinalStateListener listener) {
		this.listener = listener;
	}

	/**
	 * 開始
	 */
	public void start() {
		// Dispatches init to the current state, normally idle, which then transitions to the
		// initial state.
		sendEvent(SIGNAL_INIT, null);
	}
}
