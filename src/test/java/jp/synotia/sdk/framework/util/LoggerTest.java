/*
 * Checks Logger's static setup: a tag, an optional LogOutput that mirrors each line, and a
 * LogCondition. With no condition set, d and v are dropped, while i and w reach both Android's log
 * (read through ShadowLog) and the mirror. A condition with debugCondition true and
 * defaultCondition false lets d and v through and silences i. reset clears this static state after
 * each test so it does not carry into the next.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	private final List<String> mirrored = new ArrayList<>();
	private Throwable mirroredException;

	private final Logger.LogOutput output = new Logger.LogOutput() {
		@Override
		public void output(int level, String tag, String message) {
			// Each mirrored entry joins level, tag and message, so order and content can be
			// compared as one list.
			mirrored.add(level + ":" + tag + ":" + message);
		}

		@Override
		public void exception(String tag, String message, Throwable exception) {
			mirroredException = exception;
		}
	};

	@After
	public void reset() {
		Logger.setOutput(null);
		Logger.setDefaultCondition(null);
		Logger.setTag("");
	}

	@Test
	public void debugNeedsTheDebugConditionWhileOtherLevelsFollowTheDefault() {
		Logger.setTag("T");
		Logger.setOutput(output);
		Logger.d("hidden");
		Logger.v("hidden");
		Logger.i("shown");
		// A null message is still logged, reaching both outputs as the text "null".
		Logger.w(null);
		assertEquals(List.of(Logger.INFO + ":T:shown", Logger.WARN + ":T:null"), mirrored);
		// Only the two shown lines reach Android's log under tag T; the hidden d and v calls wrote
		// nothing there either.
		assertEquals(2, ShadowLog.getLogsForTag("T").size());
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("T").get(1).type);
		assertEquals("null", ShadowLog.getLogsForTag("T").get(1).msg);

		Logger.setDefaultCondition(new Logger.LogCondition() {
			@Override
			public boolean debugCondition() {
				return true;
			}

			@Override
			public boolean defaultCondition() {
				return false;
			}
		});
		mirrored.clear();
		Logger.d("debug");
		Logger.v("verbose");
		// i follows defaultCondition, so it is now silenced, while v, hidden before, now follows
		// debugCondition like d.
		Logger.i("quiet");
		assertEquals(List.of(Logger.DEBUG + ":T:debug", Logger.VERBOSE + ":T:verbose"), mirrored);
	}

	@Test
	public void errorsWithAnExceptionReachTheMirror() {
		Logger.setOutput(output);
		RuntimeException failure = new RuntimeException("x");
		Logger.e("failed", failure);
		assertSame(failure, mirroredException);
		// The exception is also handed to Android's log, where ShadowLog keeps it as the entry's
		// throwable.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.throwable == failure));
	}
}
