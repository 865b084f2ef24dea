/*
 * Static helpers that Unity calls against the current UnityPlayer activity: keep-screen-on,
 * clipboard, display density, network and ringer state, alert dialogs, an HMAC-SHA1 digest, and
 * free storage and memory figures. Work on windows, dialogs or the clipboard is posted with
 * runOnUiThread; only GetClipBoard waits for its posted work, the rest return at once. Dialog
 * choices and TestFunc report back through UnityPlayer.UnitySendMessage. The memory readers parse
 * /proc text files and convert kB to bytes through KBToBytes.
 */
package com.calvotor.ChronicleUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.FutureTask;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
	/**
	 * AvoidIdle
	 * @param idle
	 */
	public static void AvoidIdleTimer(final boolean idle) {
		// idle true sets FLAG_KEEP_SCREEN_ON so the screen stays on while this window is visible,
		// and false clears it; window flags are changed on the UI thread.
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (idle) {
					activity.getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					activity.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	/**
	 * GetClipBoard
	 */
	static String clipText = "";
	/**
	 * The clipboard is read on the UI thread, and this method waits for that read before returning
	 * clipText. On the UI thread itself the read runs at once.
	 */
	public static final String GetClipBoard() {
		final Activity activity = UnityPlayer.currentActivity;
		FutureTask<Void> read = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cb = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
				// A clipboard with no text gives "" rather than null.
				clipText = cb.getText() != null ? cb.getText().toString() : "";
			}
		}, null);
		activity.runOnUiThread(read);
		try {
			// Blocks the caller until the UI thread has run the read; any exception or interrupt
			// while waiting is rethrown as RuntimeException.
			read.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return clipText;
	}

	/**
	 * SetClipBoard
	 * @param text
	 */
	public static void SetClipBoard(final String text) {
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cb = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
				cb.setText(text);
			}
		});
	}

	/**
	 * GetDisplayDensity
	 * @return
	 */
	public static float GetDisplayDensity() {
		// density is the dp-to-pixel scale, e.g. 2.0 on a 320 dpi screen (320 / 160); the 1.0
		// start value is always overwritten.
		float ret = 1.0f;
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = UnityPlayer.currentActivity;
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		ret = metrics.density;
		return ret;
	}

	/**
	 * IsConnectNetwork
	 * @return
	 */
	public static boolean IsConnectNetwork() {
		boolean connection = false;
		Activity activity = UnityPlayer.currentActivity;
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network, or one that is not available, gives false without asking
		// isConnected().
		if (ni != null && ni.isAvailable())
			connection = ni.isConnected();
		return connection;
	}

	/**
	 * IsMannerMode
	 * @return
	 */
	public static boolean IsMannerMode() {
		boolean isMannerMode = false;
		Activity activity = UnityPlayer.currentActivity;
		final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate both count as manner mode; any other ringer mode, such as normal,
		// gives false.
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			isMannerMode = true;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			isMannerMode = true;
			break;
		default:
			isMannerMode = false;
			break;
		}
		return isMannerMode;
	}

	/**
	 * ShowAlert
	 * @param title
	 * @param text
	 * @param okButton
	 * @param object_name
	 * @param method_name
	 */
	public static void ShowAlert(final String title,String text,final String okButton,final String object_name,final String method_name) {
		final Activity activity = UnityPlayer.currentActivity;
		// The builder is set up on the calling thread and only show() runs on the UI thread; the
		// OK button sends "Index0" to object_name.method_name.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle(title);
		alertDialog.setMessage(text);
		alertDialog.setPositiveButton(okButton,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UnityPlayer.UnitySendMessage(object_name,method_name,"Index0");
			}
		});
		// With cancelable false, Back and touches outside do not close the dialog, so it closes
		// through its button.
		alertDialog.setCancelable(false);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {alertDialog.show();}});
	}

	/**
	 * ShowAlert2
	 * @param title
	 * @param text
	 * @param okButton
	 * @param noButton
	 * @param object_name
	 * @param method_name
	 */
	public static void ShowAlert2(final String title,String text,final String okButton,final String noButton,final String object_name,final String method_name) {
		final Activity activity = UnityPlayer.currentActivity;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle(title);
		alertDialog.setMessage(text);
		// Both buttons call the same Unity method, negative with "Index1" and positive with
		// "Index0", so the receiver tells them apart by that string.
		alertDialog.setNegativeButton(noButton,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UnityPlayer.UnitySendMessage(object_name,method_name,"Index1");
			}
		});
		
		alertDialog.setPositiveButton(okButton,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UnityPlayer.UnitySendMessage(object_name,method_name,"Index0");
			}
		});
		alertDialog.setCancelable(false);
		activity.runOnUiThread(new Runnable() {@Override
			public void run() {alertDialog.show();}});}
	
	
	//HMAC(SHA-1)…ハッシュ計算アルゴリズムはSHA-1を使用
	public static byte[] HMACSHA1(String key, String data) throws NoSuchAlgorithmException, InvalidKeyException {
		//SecretKeySpec型キーの生成
		SecretKey secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

		// HMAC生成
		Mac mac = Mac.getInstance(secretKey.getAlgorithm());
		// Key and data become bytes in the default charset, so non-ASCII input depends on it; the
		// result is the 20-byte SHA-1 HMAC.
		mac.init(secretKey);
		return mac.doFinal(data.getBytes());
	}

	public static int GetStorageFreeKB_(String path) {
		StatFs statFs = new StatFs(path);
		// Counts blocks available to an unprivileged app, not all free blocks.
		final int block = statFs.getAvailableBlocks();
		final int unit = statFs.getBlockSize();
		// The product is formed in long so it cannot overflow int before dividing: 4096-byte
		// blocks × 1,000,000 free is 4,096,000,000 bytes, which becomes 4,000,000 KB.
		return (int) ((long) unit * block / 1024);
	}

	public static int GetSystemMemorySize() {
		int pid = android.os.Process.myPid();
		Activity activity = UnityPlayer.currentActivity;
		android.app.ActivityManager am = (android.app.ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo memoryInfo[] = am.getProcessMemoryInfo(new int[] {pid});
		// Total PSS in kB for this process alone, the only pid asked for, rather than for the
		// whole device.
		int pss = memoryInfo[0].getTotalPss();
		return KBToBytes(pss);
	}

	public static int GetUsedMemorySize_() {
		final int pid = android.os.Process.myPid();
		// This process's status file holds a line like "VmRSS:     53248 kB".
		final String filePath = "/proc/" + pid + "/status";

		int result = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(filePath));

			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}

				final String memPrefix = "VmRSS:";
				if (line.startsWith(memPrefix)) {
					final int space = line.lastIndexOf(' ');
					// Takes the text between the prefix and the last space, trimmed: "VmRSS:
					// 53248 kB" gives "53248", and KBToBytes turns 53248 kB into 54,525,952 bytes.
					String str = line.substring(memPrefix.length(), space).trim();
					result = Integer.parseInt(str, 10);
					break;
				}
			}
		} catch (Exception e) {
			// Any read or parse error is logged and leaves result at 0, so 0 is returned instead
			// of an exception.
			DebugUtil.Log.d("unity", "GetUsedMemorySize_: ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		return KBToBytes(result);
	}

	public static int GetSystemMemorySize_() {
		// /proc/meminfo describes the whole device; MemTotal is its total RAM in kB, parsed the
		// same way as VmRSS above.
		final String filePath = "/proc/meminfo";

		int result = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(filePath));

			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}

				final String memPrefix = "MemTotal:";
				if (line.startsWith(memPrefix)) {
					final int space = line.lastIndexOf(' ');
					String str = line.substring(memPrefix.length(), space).trim();
					// Example: "MemTotal:  3915632 kB" is 4,009,607,168 bytes, more than an int
					// holds, so the method returns Integer.MAX_VALUE.
					result = Integer.parseInt(str, 10);
					break;
				}
			}
		} catch (Exception e) {
			DebugUtil.Log.d("unity", "GetSystemMemorySize_: ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		return KBToBytes(result);
	}

	public static int GetFreeMemorySize_() {
		final String filePath = "/proc/meminfo";

		int result = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(filePath));

			// The inner catch logs read or parse errors and the outer one failures to open the
			// file; either way result stays 0.
			try {
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}

					// MemFree counts only RAM that is wholly unused, not memory held by caches.
					final String memPrefix = "MemFree:";
					if (line.startsWith(memPrefix)) {
						final int space = line.lastIndexOf(' ');
						String str = line.substring(memPrefix.length(), space).trim();
						result = Integer.parseInt(str, 10);
						break;
					}
				}
			} catch (Exception e) {
				DebugUtil.Log.d("unity", "GetSystemMemorySize_: ", e);
			}
		} catch (Exception e) {
			DebugUtil.Log.d("unity", "GetFreeMemorySize_: ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

		return KBToBytes(result);
	}

	/**
	 * A size in KB as bytes. An int holds less than 2 GiB, so a larger size gives Integer.MAX_VALUE.
	 */
	private static int KBToBytes(int kb) {
		return (int) Math.min((long) kb * 1024, Integer.MAX_VALUE);
	}

	public static void TestFunc(String param) {
		int pid = android.os.Process.myPid();
		Activity activity = UnityPlayer.currentActivity;
		android.app.ActivityManager am = (android.app.ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo memoryInfo[] = am.getProcessMemoryInfo(new int[] {pid});

		// Sends the same fixed text to GlobalObject.TestFunc whatever param holds.
		UnityPlayer.UnitySendMessage("GlobalObject","TestFunc", "getSkuDetails End.");
	}
}
