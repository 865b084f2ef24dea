/*
 * Checks Task together with ThreadManager's pool. doInBackGround runs on a pool thread, and the
 * listener receives status, result and ErrorStatus on the main thread. saveErrorState turns the
 * run into a failure that carries the message and the exception. Cancelling before delivery
 * suppresses the callback, and SUCCESS is refused as an error status. Each run ends by quitting
 * ThreadManager, waiting for the pool, and then idling the main looper.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	private final List<Object> delivered = new ArrayList<>();

	/**
	 * The listener notes the calling thread and appends status, result and errorStatus in that
	 * order, so each delivery adds three entries.
	 */
	private OnFinishedListener<String> record(final List<Thread> threads) {
		return new OnFinishedListener<String>() {
			@Override
			public void onFinished(int status, String result, Task.ErrorStatus errorStatus) {
				threads.add(Thread.currentThread());
				delivered.add(status);
				delivered.add(result);
				delivered.add(errorStatus);
			}
		};
	}

	/**
	 * Quitting shuts the pool down, and waiting for termination makes sure the background work is
	 * over. Only then does idling the main looper run the delivery that work queued. Idling first
	 * could run before anything was queued.
	 */
	private static void finish(ExecutorService pool) throws InterruptedException {
		ThreadManager.quit();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void resultAndErrorReachTheListenerOnTheMainThread() throws Exception {
		List<Thread> threads = new ArrayList<>();
		final List<Thread> workers = new ArrayList<>();
		ExecutorService pool = ThreadManager.getThreadPool();
		Task<String> ok = new Task<String>(record(threads)) {
			@Override
			public String doInBackGround() {
				workers.add(Thread.currentThread());
				return "done";
			}
		};
		ok.execute();
		finish(pool);
		assertEquals(List.of(Task.SUCCESS, "done"), delivered.subList(0, 2));
		// A successful task delivers no ErrorStatus.
		assertNull(delivered.get(2));
		assertSame(Looper.getMainLooper().getThread(), threads.get(0));
		assertNotSame(Looper.getMainLooper().getThread(), workers.get(0));

		delivered.clear();
		final IllegalStateException cause = new IllegalStateException("broken");
		Task<String> failing = new Task<String>(record(threads)) {
			@Override
			public String doInBackGround() {
				saveErrorState(Task.ERROR_EXCEPTION, cause);
				return null;
			}
		};
		// The previous pool was shut down by quit, so a fresh one is fetched; after quit,
		// getThreadPool gives a running pool again.
		pool = ThreadManager.getThreadPool();
		failing.execute();
		finish(pool);
		assertEquals(Task.ERROR_EXCEPTION, delivered.get(0));
		Task.ErrorStatus status = (Task.ErrorStatus) delivered.get(2);
		// getErrorMessage yields the cause's message, "broken".
		assertEquals("broken", status.getErrorMessage());
		assertSame(cause, status.getException());
	}

	@Test
	public void cancelledTaskDeliversNothing() throws Exception {
		List<Thread> threads = new ArrayList<>();
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		Task<String> task = new Task<String>(record(threads)) {
			@Override
			public String doInBackGround() {
				started.countDown();
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return "late";
			}
		};
		ExecutorService pool = ThreadManager.getThreadPool();
		task.execute();
		// Waiting for started ensures cancel happens while doInBackGround is blocked, that is,
		// after the work began and before any delivery.
		assertTrue(started.await(5, TimeUnit.SECONDS));
		task.cancel();
		// Releasing the latch lets doInBackGround return "late"; the cancelled task must drop that
		// result instead of delivering it.
		release.countDown();
		finish(pool);
		assertTrue(task.isCanceled());
		assertTrue(delivered.isEmpty());
	}

	@Test
	public void errorStateMustNotBeSuccess() {
		// No listener is given, and doInBackGround is called directly on the test thread rather
		// than through execute.
		Task<String> task = new Task<String>() {
			@Override
			public String doInBackGround() {
				saveErrorState(Task.SUCCESS, "no");
				return null;
			}
		};
		try {
			task.doInBackGround();
		} catch (IllegalArgumentException expected) {
			// The rejected call must also leave the task not marked as failed.
			assertFalse(task.isFailed());
			return;
		}
		throw new AssertionError("SUCCESS was taken as an error status");
	}
}
