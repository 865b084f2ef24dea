/*
 * Exercises Utils' static bridge calls under Robolectric. Each test points
 * UnityPlayer.currentActivity at a fresh activity and clears the recorded Unity messages. It then
 * checks window flags, clipboard, density, network, ringer mode, alert answers, HMAC, storage and
 * memory sizes. Answers posted to the UI thread reach the message list only after the main looper
 * is idled, which lastMessage does first.
 */
package com.calvotor.ChronicleUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Debug;
import android.os.Looper;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		UnityPlayer.sentMessages.clear();
	}

	// The last message to the given method: other tests' background work may still reach Unity.
	private String lastMessage(String method) {
		// Robolectric's main looper runs posted tasks only when idled, so without this, answers
		// sent from posted code would not yet be recorded.
		shadowOf(Looper.getMainLooper()).idle();
		String last = null;
		synchronized (UnityPlayer.sentMessages) {
			for (UnityPlayer.Message m : UnityPlayer.sentMessages) {
				if (m.method.equals(method)) {
					last = m.toString();
				}
			}
		}
		return last;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void deviceStateCallsReadAndSetTheActivity() throws Exception {
		Utils.AvoidIdleTimer(true);
		// The flag is tested bitwise because other window flags may be set too.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		Utils.AvoidIdleTimer(false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Utils.SetClipBoard("friend code 1234");
		assertEquals("friend code 1234",
				((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("friend code 1234", Utils.GetClipBoard());
		// From Unity's thread the read on the UI thread has run before the value comes back.
		Utils.SetClipBoard("friend code 5678");
		// GetClipBoard runs on a separate thread, like a Unity call; the loop keeps idling the
		// main looper so the read it posts can run and the future can finish.
		FutureTask<String> fromUnity = new FutureTask<String>(Utils::GetClipBoard);
		new Thread(fromUnity).start();
		while (!fromUnity.isDone()) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("friend code 5678", fromUnity.get());

		// The xhdpi qualifier gives a density of 2.0.
		assertEquals(2.0f, Utils.GetDisplayDensity(), 0f);

		assertTrue(Utils.IsConnectNetwork());
		// With no active network info, the check reports offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.IsConnectNetwork());

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		assertFalse(Utils.IsMannerMode());
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		assertTrue(Utils.IsMannerMode());
		// Vibrate and silent both count as manner mode; only normal does not.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		assertTrue(Utils.IsMannerMode());
	}

	@Test
	public void alertsAnswerTheButtonIndexToUnity() {
		Utils.ShowAlert("Title", "Text", "OK", "Dialog", "OnAlert");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		// The message is the button index, Index0 for positive and Index1 for negative, shown as
		// object.method(message).
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Dialog.OnAlert(Index0)", lastMessage("OnAlert"));

		Utils.ShowAlert2("Title", "Text", "Yes", "No", "Dialog", "OnAlert2");
		AlertDialog alert2 = ShadowAlertDialog.getLatestAlertDialog();
		// A non-cancelable dialog cannot be dismissed by back or outside taps, so only its two
		// buttons answer.
		assertFalse(shadowOf(alert2).isCancelable());
		alert2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("Dialog.OnAlert2(Index1)", lastMessage("OnAlert2"));
		Utils.ShowAlert2("Title", "Text", "Yes", "No", "Dialog", "OnAlert2");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Dialog.OnAlert2(Index0)", lastMessage("OnAlert2"));

		Utils.TestFunc("");
		assertEquals("GlobalObject.TestFunc(getSkuDetails End.)", lastMessage("TestFunc"));
	}

	@Test
	public void hmacStorageAndMemorySizes() throws Exception {
		// RFC 2202, HMAC-SHA1 test case 2
		StringBuilder hex = new StringBuilder();
		// Each byte becomes two lowercase hex digits; %02x applied to a negative byte uses its
		// unsigned value, so it still gives two digits.
		for (byte b : Utils.HMACSHA1("Jefe", "what do ya want for nothing?")) {
			hex.append(String.format("%02x", b));
		}
		assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", hex.toString());

		// 1,000,000 free blocks of 4096 bytes: over 2 GiB
		ShadowStatFs.registerStats("/sdcard", 2000000, 1500000, 1000000);
		// ShadowStatFs blocks are 4096 bytes, and 1,000,000 available blocks times 4 KB gives
		// 4,000,000 KB, so the available count is used, not the 1,500,000 free count.
		assertEquals(4000000, Utils.GetStorageFreeKB_("/sdcard"));

		// The expected total is MemTotal in kB times 1024, capped: 16,000,000 kB gives
		// 16,384,000,000 bytes, which exceeds 2,147,483,647, so the int maximum is expected.
		String meminfo = new String(Files.readAllBytes(Paths.get("/proc/meminfo")));
		// 2 GiB or more gives the largest int
		assertEquals((int) Math.min(kb(meminfo, "MemTotal:") * 1024, Integer.MAX_VALUE), Utils.GetSystemMemorySize_());
		int free = Utils.GetFreeMemorySize_();
		// Free memory is kB times 1024, hence a multiple of 1024, unless it is capped at the int
		// maximum.
		assertTrue(free > 0 && (free % 1024 == 0 || free == Integer.MAX_VALUE));

		// no status file for a pid that does not exist: 0
		ShadowProcess.setPid(Integer.MAX_VALUE);
		assertEquals(0, Utils.GetUsedMemorySize_());
		// ProcessHandle gives the test process's real pid, whose status file exists, so the size
		// is nonzero.
		ShadowProcess.setPid((int) ProcessHandle.current().pid());
		assertNotEquals(0, Utils.GetUsedMemorySize_());
	}

	/** Gives the process the PSS a device would report (the host has none). */
	@Implements(ActivityManager.class)
	public static class ProcessMemoryShadow extends ShadowActivityManager {
		/**
		 * Returns one entry whatever pids are asked for, with 3000 kB Dalvik PSS and 2000 kB
		 * native PSS.
		 */
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo info = new Debug.MemoryInfo();
			info.dalvikPss = 3000;
			info.nativePss = 2000;
			return new Debug.MemoryInfo[] {info};
		}
	}

	@Test
	@Config(shadows = ProcessMemoryShadow.class)
	public void systemMemorySizeIsTheProcessPssInBytes() {
		// 3000 + 2000 = 5000 kB of PSS, and times 1024 that is 5,120,000 bytes.
		assertEquals(5000 * 1024, Utils.GetSystemMemorySize());
	}

	private static long kb(String meminfo, String prefix) {
		Matcher m = Pattern.compile(prefix + "\\s+(\\d+) kB").matcher(meminfo);
		// A missing line fails the test here instead of producing a wrong expected value.
		assertTrue(m.find());
		return Long.parseLong(m.group(1));
	}
}
