/*
 * Keeps process-wide thread resources on one lazily created singleton: a background HandlerThread
 * with its Handler, a fixed-size thread pool and a main-looper Handler. Each getter builds its
 * resource on first use while holding the class lock. quit stops the background thread, shuts the
 * pool down and clears both, so later getter calls build fresh ones.
 */
package jp.synotia.sdk.framework.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** スレッドを管理 */
public class ThreadManager {

	private HandlerThread handlerThread = null;
	private Handler handler = null;
	private ExecutorService threadPool = null;
	private Handler mainHandler = null;

	private static ThreadManager instance = null;
	/**
	 * Read only when the pool is created, so a new value takes effect only before the first
	 * getThreadPool or after quit.
	 */
	private static int maxThreadPool = 2;
	/**
	 * Likewise used only when the background thread is created.
	 */
	private static String handlerName = ThreadManager.class.getName();

	/**
	 * Not locked itself; each caller here holds the class lock.
	 */
	private static ThreadManager getInstance() {
		if (instance == null) {
			instance = new ThreadManager();
		}
		return instance;
	}

	/**
	 * ハンドラーを取得
	 * 
	 * @return ハンドラー
	 */
	public static Handler getHandler() {
		synchronized (ThreadManager.class) {
			ThreadManager self = getInstance();
			if (self.handler == null) {
				self.handlerThread = new HandlerThread(handlerName);
				self.handlerThread.start();
				// HandlerThread.getLooper blocks until the started thread has prepared its looper.
				self.handler = new Handler(self.handlerThread.getLooper());
			}
			return self.handler;
		}
	}

	/**
	 * メインハンドラーを取得
	 * 
	 * @return メインハンドラー
	 */
	public static Handler getMainHandler() {
		synchronized (ThreadManager.class) {
			ThreadManager self = getInstance();
			if (self.mainHandler == null) {
				self.mainHandler = new Handler(Looper.getMainLooper());
			}
			return self.mainHandler;
		}
	}

	/**
	 * スレッドプールを取得
	 * 
	 * @return スレッドプール
	 */
	public static ExecutorService getThreadPool() {
		synchronized (ThreadManager.class) {
			ThreadManager t = getInstance();
			if (t.threadPool == null) {
				t.threadPool = Executors.newFixedThreadPool(maxThreadPool);
			}
			return t.threadPool;
		}
	}

	/** スレッドの管理解除 */
	public static void quit() {
		synchronized (ThreadManager.class) {
			ThreadManager t = getInstance();
			if (t.handlerThread != null) {
				t.handlerThread.quit();
				t.handlerThread = null;
			}
			if (t.threadPool != null) {
				// shutdown lets queued tasks finish but rejects new ones, including those sent
				// through references obtained earlier.
				t.threadPool.shutdown();
				t.threadPool = null;
			}
			// mainHandler is kept, since the main looper is not stopped here.
			t.handler = null;
		}
	}

	/**
	 * Handler名を設定
	 * @param name 名前
	 */
	public static void setHandlerName(String name) {
		handlerName = name;
	}

	/**
	 * スレッドプールの最大スレッド数を設定
	 * @param max 最大スレッド数
	 */
	public static void setMaxThreadPool(int max) {
		maxThreadPool = max;
	}
}
