/*
 * Checks ThreadManager's static threads. getHandler returns one cached handler, whose thread takes
 * the name given to setHandlerName. The pool runs work on a different thread, and the main handler
 * is bound to the main looper. quit shuts the pool down and drops the handler, so the next calls
 * build new ones.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

	@Test
	public void backgroundMainAndPoolRunOnTheirThreadsUntilQuit() throws Exception {
		// Set before getHandler creates its thread; the name is checked below on the thread that
		// ran the posted task.
		ThreadManager.setHandlerName("worker");
		Handler background = ThreadManager.getHandler();
		assertSame(background, ThreadManager.getHandler());
		final AtomicReference<Thread> ran = new AtomicReference<>();
		// Counts down once for the background post and once for the pool task; the await fails the
		// test if either does not run within 5 s.
		final CountDownLatch done = new CountDownLatch(2);
		Runnable record = new Runnable() {
			@Override
			public void run() {
				ran.compareAndSet(null, Thread.currentThread());
				done.countDown();
			}
		};
		background.post(record);
		ExecutorService pool = ThreadManager.getThreadPool();
		pool.execute(new Runnable() {
			@Override
			public void run() {
				assertNotSame(ran.get(), Thread.currentThread());
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("worker", ran.get().getName());
		assertSame(Looper.getMainLooper(), ThreadManager.getMainHandler().getLooper());

		ThreadManager.quit();
		assertTrue(pool.isShutdown());
		assertNotSame(background, ThreadManager.getHandler());
		assertFalse(ThreadManager.getThreadPool().isShutdown());
		// A second quit shuts down the pool and handler created after the first one, so neither
		// carries into other tests.
		ThreadManager.quit();
	}
}
