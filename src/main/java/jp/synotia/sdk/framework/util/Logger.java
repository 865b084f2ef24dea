package jp.synotia.sdk.framework.util;

import android.util.Log;

/**
 * Logクラス
 * 
 */
public class Logger {

	/**
	 * ログレベル: VERBOSE
	 */
	public static final int VERBOSE = 2;
	/**
	 * ログレベル: DEBUG
	 */
	public static final int DEBUG = 3;
	/**
	 * ログレベル: INFO
	 */
	public static final int INFO = 4;
	/**
	 * ログレベル: WARNING
	 */
	public static final int WARN = 5;
	/**
	 * ログレベル: ERROR
	 */
	public static final int ERROR = 6;

	/**
	 * ログの出力に対する条件を評価。
	 */
	public interface LogCondition {
		/**
		 * デバッグメッセージ出力時に、仮定して条件を評価
		 * 
		 * @return ログを出力する場合はtrue、それ以外の場合はfalse
		 */
		boolean debugCondition();

		/**
		 * 条件が指定されていない場合は、これがデフォルトとして使用される
		 * 
		 * @return ログを出力する場合はtrue、それ以外の場合はfalse
		 */
		boolean defaultCondition();
	}

	/**
	 * ログの出力先
	 */
	public interface LogOutput {
		/**
		 * ログ出力時に呼び出される。
		 * 
		 * @param level
		 *            整数値<code>VERBOSE</code>、<code>DEBUG</code>、 <code>INFO</code>、<code>WARN</code>、 または<code>ERROR</code>のいずれか
		 * @param tag
		 *            メッセージのソースを識別する文字列
		 * @param message
		 *            ログに記録されるメッセージ
		 */
		public void output(int level, String tag, String message);

		/**
		 * 例外付きのエラーログ出力時に呼び出される。
		 * 
		 * @param tag
		 *            メッセージのソースを識別する文字列
		 * @param message
		 *            ログに記録されるメッセージ
		 * @param exception
		 *            ログに記録される例外
		 * @see #e(String, Throwable)
		 */
		public void exception(String tag, String message, Throwable exception);
	}

	/**
	 * One tag is shared by every caller and is empty until setTag is called.
	 */
	private static String tag = "";

	/**
	 * With no condition set, d and v are off and i, w and e are on.
	 */
	private static LogCondition condition = null;
	private static LogOutput output = null;

	/**
	 * Only Log receives "null" in place of a null message. LogOutput gets the original value,
	 * which may be null.
	 */
	private static String toSafeString(String message) {
		return (message == null) ? "null" : message;
	}

	private static void notifyOutput(int level, String tag, String message) {
		if (output != null) {
			// Runs on the logging thread after the Log call. level is one of the constants above,
			// whose values match android.util.Log priorities.
			output.output(level, tag, message);
		}
	}

	private static void notifyException(String tag, String message,
			Throwable exception) {
		if (output != null) {
			output.exception(tag, message, exception);
		}
	}

	/**
	 * 条件に基づいて指定されたデバッグログに書き込む <code>tag</code>。
	 * 
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see #debugCondition()
	 * @see android.util.Log#d(String, String)
	 */
	public static void d(String message) {
		// d and v use debugCondition, which is false by default; i, w and e use defaultCondition.
		d(debugCondition(), message);
	}

	/**
	 * 条件に基づいて指定されたデバッグログに書き込む <code>tag</code>。
	 * 
	 * @param flag
	 *            trueの場合<code>Log.d</code>を呼び出します
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#d(String, String)
	 */
	public static void d(boolean flag, String message) {
		if (flag) {
			Log.d(tag, toSafeString(message));
			notifyOutput(DEBUG, tag, message);
		}
	}

	/** デバッグツール可視性を制御するためにアプリケーションが使用する制御値を返します。 */
	public static boolean debugCondition() {
		// False when no condition is set.
		return (condition == null) ? false : condition.debugCondition();
	}

	/**
	 * 基本的なフラグの値を返す。
	 */
	public static boolean defaultCondition() {
		// True when no condition is set.
		return (condition == null) ? true : condition.defaultCondition();
	}

	/**
	 * 条件に基づいて指定されたエラーログに書き込む <code>tag</code>。
	 * 
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#e(String, String)
	 */
	public static void e(String message) {
		e(defaultCondition(), message);
	}

	/**
	 * 条件に基づいて指定されたエラーログに書き込む <code>tag</code>。
	 * 
	 * @param flag
	 *            trueの場合<code>Log.e</code>を呼び出します
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#e(String, String)
	 */
	public static void e(boolean flag, String message) {
		if (flag) {
			Log.e(tag, toSafeString(message));
			notifyOutput(ERROR, tag, message);
		}
	}

	/**
	 * 条件に基づいて指定されたエラーログに書き込む <code>tag</code>。
	 * 
	 * @param message
	 *            ログに記録されるメッセージ
	 * @param exception
	 *            捕捉され、不具合に追加された例外
	 * @see android.util.Log#e(String, String, Throwable)
	 */
	public static void e(String message, Throwable exception) {
		e(defaultCondition(), message, exception);
	}

	/**
	 * 条件に基づいて指定されたエラーログに書き込む <code>tag</code>。
	 * 
	 * @param flag
	 *            trueの場合<code>Log.e</code>を呼び出します
	 * @param message
	 *            ログに記録されるメッセージ
	 * @param exception
	 *            捕捉され、不具合に追加された例外
	 * @see android.util.Log#e(String, String, Throwable)
	 */
	public static void e(boolean flag, String message, Throwable exception) {
		if (flag) {
			Log.e(tag, toSafeString(message), exception);
			// Errors with a throwable reach LogOutput only through exception(), never through
			// output().
			notifyException(tag, message, exception);
		}
	}

	/**
	 * 条件に基づいて指定された情報ログに書き込む <code>tag</code>。
	 * 
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#i(String, String)
	 */
	public static void i(String message) {
		i(defaultCondition(), message);
	}

	/**
	 * 条件に基づいて指定された情報ログに書き込む <code>tag</code>。
	 * 
	 * @param flag
	 *            trueの場合<code>Log.i</code>を呼び出します
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#i(String, String)
	 */
	public static void i(boolean flag, String message) {
		if (flag) {
			Log.i(tag, toSafeString(message));
			notifyOutput(INFO, tag, message);
		}
	}

	/**
	 * ロガーの "デフォルトのログ条件"を設定します。このインタフェースはグローバルです。また、それを設定すると、すべてのロガーのグローバルな状態の一部となりました。
	 * 
	 * @param callback
	 *            "デフォルトのログ条件"を実装しているインタフェース
	 */
	public static void setDefaultCondition(LogCondition callback) {
		// This is static and affects all callers. Passing null restores the defaults.
		Logger.condition = callback;
	}

	/**
	 * ロガーのログ出力機構を設定します。このインタフェースはグローバルです。また、それを設定すると、すべてのロガーのグローバルな状態の一部となりました。
	 * 
	 * @param callback
	 *            出力機構を実装しているインタフェース
	 */
	public static void setOutput(LogOutput callback) {
		// Passing null stops forwarding; Log output continues.
		Logger.output = callback;
	}

	/**
	 * ロガーの「タグ」（例えば、ロガーのプロセスをユニークに識別する）を設定します。このインタフェースはグローバルです。また、それを設定すると、すべてのロガーのグローバルな状態の一部となりました。
	 * 
	 * @param tag
	 *            タグ
	 */
	public static void setTag(String tag) {
		Logger.tag = tag;
	}

	/**
	 * Verboseログ出力を設定
	 * 
	 * @param message
	 *            テキストログメッセージ
	 */
	public static void v(String message) {
		v(debugCondition(), message);
	}

	/**
	 * Verboseログ出力を設定
	 * 
	 * @param flag
	 *            trueの場合<code>Log.v</code>を呼び出します
	 * @param message
	 *            テキストログメッセージ
	 */
	public static void v(boolean flag, String message) {
		if (flag) {
			Log.v(tag, toSafeString(message));
			notifyOutput(VERBOSE, tag, message);
		}
	}

	/**
	 * 条件に基づいて指定された警告ログに書き込む <code>tag</code>。
	 * 
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#w(String, String)
	 */
	public static void w(String message) {
		w(defaultCondition(), message);
	}

	/**
	 * 条件に基づいて指定された警告ログに書き込む <code>tag</code>。
	 * 
	 * @param flag
	 *            trueの場合<code>Log.w</code>を呼び出します
	 * @param message
	 *            ログに記録されるメッセージ
	 * @see android.util.Log#w(String, String)
	 */
	public static void w(boolean flag, String message) {
		if (flag) {
			Log.w(tag, toSafeString(message));
			notifyOutput(WARN, tag, message);
		}
	}
}
