package jp.synotia.sdk.framework.util;

/**
 * 処理完了の通知を受け取るリスナ
 *
 * @param <T>
 *            結果の型
 * @see Task
 */
public interface OnFinishedListener<T> {

	/**
	 * 処理完了の通知
	 *
	 * @param status
	 *            スタータス
	 * @param result
	 *            結果
	 * @param errorStatus
	 *            エラーの状態（成功時は{@code null}）
	 */
	void onFinished(int status, T result, Task.ErrorStatus errorStatus);
}
