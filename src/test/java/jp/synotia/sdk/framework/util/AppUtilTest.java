/*
 * Checks AppUtil against Robolectric's package manager. canOpenIntentUri turns true for an https
 * URL only once an activity with a matching VIEW filter is registered. openExternalBrowser starts
 * an ACTION_VIEW intent carrying the parsed URL. hasPermission follows what the test manifest
 * requests.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	@Test
	public void opensAUrlOnlyWhereAnActivityHandlesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(AppUtil.canOpenIntentUri(activity, "https://example.invalid/page"));

		ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("https");
		// Implicit activity starts match only filters that declare CATEGORY_DEFAULT, so the filter
		// carries it for the second check to turn true.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		assertTrue(AppUtil.canOpenIntentUri(activity, "https://example.invalid/page"));

		AppUtil.openExternalBrowser(activity, "https://example.invalid/page");
		// The shadow records started intents instead of launching them, so the intent sent by
		// openExternalBrowser can be read back here.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.invalid/page"), started.getData());
	}

	@Test
	public void permissionIsThereOnlyWhenTheManifestRequestsIt() {
		// Passes only while the manifest used by the tests declares INTERNET and does not declare
		// CAMERA.
		assertTrue(AppUtil.hasPermission(RuntimeEnvironment.getApplication(), "android.permission.INTERNET"));
		assertFalse(AppUtil.hasPermission(RuntimeEnvironment.getApplication(), "android.permission.CAMERA"));
	}
}
