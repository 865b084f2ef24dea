package jp.synotia.sdk.framework.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 外部アプリ・外部ブラウザの活用支援クラス
 * 
 */
public class AppUtil {

	/**
	 * 指定のUriを開く
	 * 
	 * @param activity
	 *            Activity
	 * @param fragment
	 *            Fragment
	 * @param uriString
	 *            Uri
	 */
	private static void startBrowser(Activity activity, Fragment fragment,
			String uriString) {
		// Exactly one of activity and fragment is expected to be non-null. The public overloads
		// check their own argument, so only the URI is checked here.
		if (uriString == null) {
			throw new NullPointerException("uri string is null");
		}

		// Uri.parse does not validate the string, so any text yields an Intent. If no app resolves
		// it, startActivity throws; canOpenIntentUri can check this beforehand.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));

		// A non-null fragment takes precedence, so activity is used only when fragment is null.
		if (fragment == null) {
			activity.startActivity(intent);
		} else {
			fragment.startActivity(intent);
		}
	}

	/**
	 * 指定のContextが指定のIntentオブジェクトを処理できるかどうかを返す。
	 * 
	 * @param context
	 *            Context
	 * @param intent
	 *            Intent
	 * @return {@code true}:処理できる {@code false}:処理できない。
	 */
	static public boolean canOpenIntent(Context context, Intent intent) {
		if (context == null || intent == null) {
			throw new NullPointerException("context or intent is null");
		}
		// Flags 0 counts every matching activity, not only those with the default category. True
		// if at least one resolves.
		return context.getPackageManager().queryIntentActivities(intent, 0)
				.size() > 0;
	}

	/**
	 * 指定のContextが指定のUriを処理できるかどうかを返す。
	 * 
	 * @param context
	 *            Context
	 * @param uri
	 *            String
	 * @return {@code true}:処理できる {@code false}:処理できない。
	 */
	static public boolean canOpenIntentUri(Context context, String uri) {
		if (uri == null) {
			throw new NullPointerException("uri is null");
		}
		return canOpenIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/**
	 * 許可されているか
	 * 
	 * @param context
	 *            Context
	 * @param permission
	 *            Permission名
	 * @return アプリがAndroidManifestにPermissionを記述しているか
	 */
	public static boolean hasPermission(Context context, String permission) {
		if (context == null || permission == null) {
			throw new NullPointerException("context or permission is null");
		}
		// This checks only what the manifest declares, not whether the permission has been granted
		// at runtime.
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			// requestedPermissions is null when the manifest declares no permissions, and the
			// result is then false.
			if (info.requestedPermissions != null) {
				for (String p : info.requestedPermissions) {
					if (permission.equals(p)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for this app's own package. If it is not found, the error is logged
			// and false is returned.
			Logger.e(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * 外部ブラウザを直接起動
	 * 
	 * @param activity
	 *            Activity
	 * @param uriString
	 *            Uri
	 */
	public static void openExternalBrowser(Activity activity, String uriString) {
		if (activity == null) {
			throw new NullPointerException("activity is null");
		}
		startBrowser(activity, null, uriString);
	}

	/**
	 * 外部ブラウザを直接起動
	 * 
	 * @param fragment
	 *            Fragment
	 * @param uriString
	 *            Uri
	 */
	public static void openExternalBrowser(Fragment fragment, String uriString) {
		if (fragment == null) {
			throw new NullPointerException("fragment is null");
		}
		startBrowser(null, fragment, uriString);
	}
}
