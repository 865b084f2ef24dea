/*
 * Passes debug and warning messages, with an optional throwable, straight to android.util.Log
 * under the caller's tag.
 */
package com.calvotor.ChronicleUtils;

public class DebugUtil {
	public static class Log {
		public static void d(String tag, String msg) {
			android.util.Log.d(tag, msg);
		}

		public static void d(String tag, String msg, Throwable tr) {
			android.util.Log.d(tag, msg, tr);
		}

		public static void w(String tag, String msg) {
			android.util.Log.w(tag, msg);
		}
	}
}
