package jp.synotia.sdk.framework.util;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * スレッドで呼び出しクラス
 * 
 * @param <T>
 *            {@link #doInBackGround()}の結果の型
 * @see #execute()
 * @see #execute(Executor)
 * @see #post(Handler)
 */
public abstract class Task<T> implements Runnable, OnFinishedListener<T> {

	/**
	 * スタータス：成功
	 */
	public static final int SUCCESS = 0;

	/**
	 * スタータス：タスクが失敗
	 */
	public static final int ERROR_TASK_FAILED = -1;

	/**
	 * スタータス：例外が発生
	 */
	public static final int ERROR_EXCEPTION = -2;

	/**
	 * エラーの状態を格納するクラス
	 */
	public static class ErrorStatus {
		private int errorCode;
		private String errorMessage;
		private Exception exception;

		/**
		 * インスタンス生成
		 * 
		 * @param errorCode
		 * @param errorMessage
		 * @param exception
		 */
		public ErrorStatus(int errorCode, String errorMessage, Exception exception) {
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
			this.exception = exception;
		}
		
		/**
		 * エラーのコード
		 * @return
		 */
		public int getErrorCode() {
			return errorCode;
		}
		
		/**
		 * エラーのメッセージ
		 * @return
		 */
		public String getErrorMessage() {
			return errorMessage;
		}
		
		/**
		 * 例外
		 * @return
		 */
		public Exception getException() {
			return exception;
		}
	}

	private OnFinishedListener<T> listener = null;
	/**
	 * volatile because cancel may be called from another thread while run checks the flag.
	 */
	volatile private boolean cancelled = false;
	private int errorCode = SUCCESS;
	private ErrorStatus errorStatus = null;
	private boolean failed = false;

	/**
	 * インスタンス生成
	 * <p>
	 * このコンストラクタは {@link #onFinished(int, Object, ErrorStatus)}からResultの取得ができます。
	 * {@link #setOnFinishedListener(OnFinishedListener)}で通知先を指定できます。
	 * 
	 */
	protected Task() {}

	/**
	 * インスタンス生成
	 * <p>
	 * {@link #onFinished(int, Object, ErrorStatus)}から{@code listener}に完了が通知されます。
	 * 
	 * @param listener
	 */
	protected Task(OnFinishedListener<T> listener) {
		this.listener = listener;
	}

	/**
	 * 処理のキャンセル
	 */
	public final void cancel() {
		this.cancelled = true;
	}

	/**
	 * スレッドプール内のスレッドで実行
	 * 
	 * @return スレッドで行う処理の結果
	 */
	abstract public T doInBackGround();

	/**
	 * 実行
	 */
	public final void execute() {
		// Uses the shared fixed pool from ThreadManager.
		execute(ThreadManager.getThreadPool());
	}

	/**
	 * 実行
	 * 
	 * @param executor
	 * @throws NullPointerException
	 *             executor is null.
	 */
	public final void execute(Executor executor) {
		if (executor == null) {
			throw new NullPointerException("executor is null");
		}
		executor.execute(this);
	}

	/**
	 * キャンセルチェック
	 * 
	 * @return キャンセルされている場合 {@code true}, さもなければ{@code false}を返す
	 */
	public final boolean isCanceled() {
		return cancelled;
	}

	/**
	 * タスクに失敗しているか
	 * 
	 * @return 失敗 {@code true} 否 {@code false}
	 */
	protected boolean isFailed() {
		return failed;
	}

	/**
	 * 処理完了の通知を受け取る
	 */
	@Override
	public void onFinished(int status, T result, ErrorStatus errorStatus) {
		// Subclasses that override this stop the listener call unless they call super.
		if (listener != null) {
			listener.onFinished(status, result, errorStatus);
		}
	}

	/**
	 * 指定のHandlerで実行
	 * 
	 * @param handler
	 *            Handler
	 * @throws NullPointerException
	 *             handler is null.
	 */
	public final void post(Handler handler) {
		if (handler == null) {
			throw new NullPointerException("handler is null");
		}
		// doInBackGround then runs on the handler's thread, not on the pool.
		handler.post(this);
	}

	@Override
	public final void run() {
		// Cancellation is checked before the work, after it, and on the main thread. A cancelled
		// task never reaches onFinished, but doInBackGround itself is not interrupted.
		if (cancelled) {
			return;
		}

		final T result = doInBackGround();
		if (!cancelled) {
			// onFinished is always delivered on the main looper.
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if (!cancelled) {
						// errorCode is SUCCESS and errorStatus is null unless saveErrorState ran
						// during doInBackGround.
						onFinished(errorCode, result, errorStatus);
					}
				}
			});
		}
	}

	/**
	 * エラーが発生したことを通知
	 * 
	 * @see #saveErrorState(int, String, Exception)
	 */
	protected final void saveErrorState() {
		saveErrorState(ERROR_TASK_FAILED, "The task is failed.", null);
	}

	/**
	 * エラーが発生したことを通知
	 * 
	 * @param status
	 *            スタータス
	 * @param exception
	 *            例外
	 * @see #saveErrorState(int, String, Exception)
	 */
	protected final void saveErrorState(int status, Exception exception) {
		// exception must not be null, because its message is read.
		saveErrorState(status, exception.getMessage(), exception);
	}

	/**
	 * エラーが発生したことを通知
	 * 
	 * @param status
	 *            スタータス
	 * @param message
	 *            エラーのメッセージ
	 * @see #saveErrorState(int, String, Exception)
	 */
	protected final void saveErrorState(int status, String message) {
		saveErrorState(status, message, null);
	}

	/**
	 * エラーが発生したことを通知
	 * 
	 * @param status
	 *            スタータス
	 * @param message
	 *            エラーのメッセージ
	 * @param exception
	 *            例外
	 */
	protected void saveErrorState(int status, String message, Exception exception) {
		// Rejecting SUCCESS ensures a saved error always carries a non-zero status.
		if (status == SUCCESS) {
			throw new IllegalArgumentException("Status is same as SUCCESS.");
		}
		// The last call wins. failed is never reset, so a reused task keeps its error.
		errorCode = status;
		errorStatus = new ErrorStatus(status, message, exception);
		failed = true;
	}

	/**
	 * 処理完了のリスナーを指定
	 * 
	 * @param listener
	 *            リスナ
	 */
	public void setOnFinishedListener(OnFinishedListener<T> listener) {
		this.listener = listener;
	}
}
