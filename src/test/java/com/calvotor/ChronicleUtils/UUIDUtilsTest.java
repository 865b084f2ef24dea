/*
 * Runs UUIDUtils.initialize under Robolectric against a recording UnityPlayer. It checks the
 * issued id, the stored value, reuse, renewal and the error answer.
 */
package com.calvotor.ChronicleUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UUIDUtilsTest {

	private static final String KEY = "0123456789abcdef";
	private static final String IV = "fedcba9876543210";

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		UnityPlayer.sentMessages.clear();
	}

	private UnityPlayer.Message start(String key, boolean forceNew) {
		// Messages are read right after initialize with no looper idle, so the test relies on the
		// answer being sent before initialize returns.
		new UUIDUtils().initialize("Boot", "OnUUID", "OnUUIDError", "title", key, IV, "", 1000, 1000, forceNew);
		// Only this test's object: other tests' background work may still reach Unity.
		UnityPlayer.Message last = null;
		synchronized (UnityPlayer.sentMessages) {
			for (UnityPlayer.Message m : UnityPlayer.sentMessages) {
				if (m.object.equals("Boot")) {
					last = m;
				}
			}
		}
		return last;
	}

	@Test
	public void initializeIssuesStoresAndKeepsTheId() {
		UnityPlayer.Message first = start(KEY, false);
		assertEquals("Boot.OnUUID", first.object + "." + first.method);
		// The answer is ANDO followed by a lowercase UUID in 8-4-4-4-12 form.
		assertTrue(first.message.matches("ANDO[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
		String stored = activity.getSharedPreferences(activity.getPackageName(), 0).getString(UUIDUtils.UUID_KEY, "");
		// The stored value is neither empty nor the prefixed answer itself.
		assertTrue(!stored.isEmpty() && !stored.contains("ANDO"));

		assertEquals(first.message, start(KEY, false).message);

		// forceNew issues a different id, and the next plain call returns that one, so renewal
		// overwrites the stored value.
		String renewed = start(KEY, true).message;
		assertNotEquals(first.message, renewed);
		assertEquals(renewed, start(KEY, false).message);
	}

	@Test
	public void unusableKeyAnswersError() {
		// A five-character key, unlike the sixteen-character KEY, yields the error method with
		// ERROR, both on empty storage and after a good id was stored.
		UnityPlayer.Message fresh = start("short", false);
		assertEquals("Boot.OnUUIDError(ERROR)", fresh.toString());

		start(KEY, false);
		assertEquals("Boot.OnUUIDError(ERROR)", start("short", false).toString());
	}
}
