/*
 * Supplies a Unity game with a per-install ID string and reports it back through
 * UnityPlayer.UnitySendMessage. initialize stores the Unity target object, callback names, AES key
 * and IV, server settings and the force-new flag, then at once runs doGenerateLocal, so every
 * later step depends on those fields being set first. IDs are kept in SharedPreferences as Base64
 * AES/CBC ciphertext made by encryptString and read back by decryptString; both yield "" on any
 * failure, and callers treat "" as no ID. Results go to the success callback as the plain ID, or
 * to the error callback as "ERROR" or, from onCreateUUID, "MAINTENANCE".
 */
package com.calvotor.ChronicleUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.calvotor.ChronicleUtils.backup.PrefUUID;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.calvotor.rd1.OnCreateUUIDListener;

public class UUIDUtils implements OnCreateUUIDListener
{
	/**
	 * Same key string as UUID_KEY; a legacy lookup differs only in reading the app's package-named
	 * preferences instead of the PrefUUID store.
	 */
	public static final String UUID_KEY_LEGACY = "UUID_VALUE";

	public static final String UUID_KEY = "UUID_VALUE";					// key for SharedPreferences
	/**
	 * Written as System.currentTimeMillis() text when a legacy ID is copied into PrefUUID.
	 */
	public static final String UUID_KEY_LASTUPDATE = "UUID_LASTUPDATE";	// key for SharedPreferences

	private String mObjName;
	private String mFuncUUID;
	private String mFuncError;
	private String mTitle;
	private String mSecretkey;
	private String mIv;
	private String mUrl;

	/**
	 * Connection and socket timeouts, passed unchanged to request() in doRequest.
	 */
	private int mTimeout_con;
	private int mTimeout_so;
	/**
	 * When true, stored IDs are ignored: the local paths issue a fresh ID and doRequest goes to
	 * the server instead of answering from the cache.
	 */
	private boolean mForceNew;

	/**
	 * Set to this in initialize so the anonymous Runnable in doRequest can hand the outer instance
	 * over as listener; inside the Runnable, this would mean the Runnable.
	 */
	private UUIDUtils mMyclass;

	public static final String APPS_PREFIX = "com.calvotor.";
	public static final String PREFS_SUFFIX = ".rd1.sharedprefs";

	/**
	 * doGenerateLocal runs synchronously on the calling thread, so its UnitySendMessage call is
	 * made before initialize returns.
	 */
	public void initialize(String objName, String funcUUID, String funcEror, String title, String secretkey, String iv, String url, int timeout_con, int timeout_so, boolean forceNew)
	{
		mObjName = objName;
		mFuncUUID = funcUUID;
		mFuncError = funcEror;
		mTitle = title;
		mSecretkey = secretkey;
		mIv = iv;
		mUrl = url;
		mTimeout_con = timeout_con;
		mTimeout_so = timeout_so;
		mForceNew = forceNew;

		mMyclass = this;

		doGenerateLocal();
	}

	/**
	 * Scans installed packages for another app whose name starts with APPS_PREFIX and returns the
	 * still-encrypted ID under UUID_KEY in its package+PREFS_SUFFIX preferences; the first
	 * non-empty one wins, "" comes back when none has one, and a package whose context cannot be
	 * created is skipped.
	 */
	private String checkSharedApplication(Activity activity)
	{
		String prefs_uuid = "";

		List<ApplicationInfo> appList = activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo app : appList)
		{
			//除外するパッケージ
			{
				if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;	//if system package continue
				if (!app.packageName.startsWith(APPS_PREFIX)) continue;			//not a shared-prefix package

				// Skips this app itself, whose own store the caller has already read.
				if (app.packageName.equals(activity.getPackageName())) continue;

				try
				{
					Context context = activity.createPackageContext(app.packageName, Context.CONTEXT_RESTRICTED);
					SharedPreferences prefs = context.getSharedPreferences(app.packageName + PREFS_SUFFIX, Context.MODE_PRIVATE);

					prefs_uuid = prefs.getString(UUID_KEY, "");

					//do check
					if (prefs_uuid.equals(""))
						continue;

					// Stops at the first app holding a non-empty ID, leaving it in prefs_uuid for
					// the return.
					break;
				}
				catch (PackageManager.NameNotFoundException e)
				{
				}
			}
		}

		return prefs_uuid;
	}

	/**
	 * ローカルでUUIDを生成する(バックアップ対応版)
	 */
	private void doGenerateLocalSupportBackup()
	{
		// Looks in the PrefUUID store first; if empty there, a value from the package-named
		// preferences is copied into PrefUUID with a time stamp. It then decrypts or issues an ID
		// as doGenerateLocal does, but writes new IDs only to PrefUUID.
		String ret_uuid = "";

		// バックアップデータ取得
		String prefs_uuid = PrefUUID.getString(UUIDUtils.UUID_KEY, "");
		if ("".equals(prefs_uuid))
		{
			// レガシーデータ取得
			Activity activity = UnityPlayer.currentActivity;
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
			String legacy_uuid = prefs.getString(UUIDUtils.UUID_KEY_LEGACY, "");
			if (!"".equals(legacy_uuid))
			{
				// （外部バックアップへ）移行
				PrefUUID.putString(UUIDUtils.UUID_KEY, legacy_uuid);
				PrefUUID.putString(UUIDUtils.UUID_KEY_LASTUPDATE, String.valueOf(System.currentTimeMillis()));
				// The copied value is still ciphertext, so it passes through the decrypt step
				// below like a value read from PrefUUID.
				prefs_uuid = legacy_uuid;
			}
		}

		// 暗号化されていたら復号
		if (!prefs_uuid.equals("") && !mForceNew)
			prefs_uuid = decryptString(prefs_uuid);

		// 新規発行
		if (prefs_uuid.equals("") || mForceNew)
		{
			// A new ID is "ANDO" plus the 36-character UUID text, 40 characters; PKCS5 padding
			// makes 48 encrypted bytes, stored as 64 Base64 characters plus the line end that
			// Base64.DEFAULT appends.
			prefs_uuid = "ANDO" + java.util.UUID.randomUUID().toString();
			PrefUUID.putString(UUIDUtils.UUID_KEY, encryptString(prefs_uuid));
		}

		//戻り
		if (!prefs_uuid.equals(""))
			ret_uuid = prefs_uuid;

		if (!ret_uuid.equals(""))
			UnityPlayer.UnitySendMessage(mObjName, mFuncUUID, ret_uuid);
		else
			UnityPlayer.UnitySendMessage(mObjName, mFuncError, "ERROR");
	}

	/**
	 * ローカルでUUIDを生成する
	 */
	private void doGenerateLocal()
	{
		String prefs_uuid = null;
		String ret_uuid = "";
		{
			Activity activity = UnityPlayer.currentActivity;
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
			// Reads the preferences file named after the package, the same file doRequest and
			// onCreateUUID use.
			prefs_uuid = prefs.getString(UUIDUtils.UUID_KEY, "");

			//暗号化されていたら復号
			if (!prefs_uuid.equals("") && !mForceNew)
				prefs_uuid = decryptString(prefs_uuid);

			//新規発行
			if (prefs_uuid.equals("") || mForceNew)
			{
				// Reached on first run, when mForceNew is set, or when the stored value fails to
				// decrypt: a changed key or IV makes decryptString return "", and the old entry is
				// overwritten.
				prefs_uuid = "ANDO" + java.util.UUID.randomUUID().toString();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(UUIDUtils.UUID_KEY, encryptString(prefs_uuid));
				// commit() saves to disk before returning, so the ID is persisted before it is
				// sent to Unity.
				editor.commit();
				// The stored value is decrypted before it is returned, so an ID that could not be
				// stored encrypted gives "ERROR".
				prefs_uuid = decryptString(prefs.getString(UUIDUtils.UUID_KEY, ""));
			}

			//戻り
			if (!prefs_uuid.equals(""))
				ret_uuid = prefs_uuid;
		};

		if (!ret_uuid.equals(""))
			UnityPlayer.UnitySendMessage(mObjName, mFuncUUID, ret_uuid);
		else
			UnityPlayer.UnitySendMessage(mObjName, mFuncError, "ERROR");
	}

	/**
	 * Uses the package+PREFS_SUFFIX preferences and, when that is empty and mForceNew is false,
	 * borrows another app's encrypted ID via checkSharedApplication. The value found or made is
	 * stored in encrypted form and then decrypted for the reply, so a borrowed value decrypts only
	 * if that app used the same key and IV.
	 */
	private void doGenerate()
	{
		String prefs_uuid = null;
		String ret_uuid = "";
		{
			Activity activity = UnityPlayer.currentActivity;
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + PREFS_SUFFIX, Context.MODE_PRIVATE);
			if (mForceNew == false)
				prefs_uuid = prefs.getString(UUIDUtils.UUID_KEY, "");
			else
				prefs_uuid = "";

			if (prefs_uuid.equals("") && mForceNew == false)
			{
				prefs_uuid = checkSharedApplication(activity);
			}

			//新規発行
			if (prefs_uuid.equals(""))
			{
				UUID uuid = UUID.randomUUID();
				// Unlike doGenerateLocal, this ID has no "ANDO" prefix.
				prefs_uuid = encryptString(uuid.toString());
			}
			// Empty here only when encryptString failed; nothing is stored and decrypting "" leads
			// to the "ERROR" reply.
			if (!prefs_uuid.equals(""))
			{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(UUIDUtils.UUID_KEY, prefs_uuid);
				editor.commit();
			}

			prefs_uuid = decryptString(prefs_uuid);
			if (!prefs_uuid.equals(""))
				ret_uuid = prefs_uuid;
		}

		if (!ret_uuid.equals(""))
			UnityPlayer.UnitySendMessage(mObjName, mFuncUUID, ret_uuid);
		else
			UnityPlayer.UnitySendMessage(mObjName, mFuncError, "ERROR");
	}

	/**
	 * Encrypts with AES/CBC/PKCS5Padding, using the bytes of mSecretkey as key and mIv as IV, and
	 * returns Base64 text. The key must be 16, 24 or 32 bytes and the IV 16; any exception,
	 * including a wrong length or fields not yet set by initialize, is swallowed and "" returned.
	 */
	private String encryptString(String st)
	{
		String str = "";
		try
		{
			SecretKeySpec sec_key = new SecretKeySpec(mSecretkey.getBytes(), "AES");
			IvParameterSpec iv = new IvParameterSpec(mIv.getBytes());

			Cipher cp = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cp.init(Cipher.ENCRYPT_MODE, sec_key, iv);

			byte[] ret = cp.doFinal(st.getBytes());
			str = Base64.encodeToString(ret, Base64.DEFAULT);
		}
		catch (Exception e)
		{
		}
		return str;
	}

	/**
	 * Reverses encryptString: Base64-decodes, decrypts with the same key and IV, and builds a
	 * String with the default charset. Any exception, such as malformed Base64 or bad padding,
	 * gives "", which callers read as no stored ID.
	 */
	private String decryptString(String st)
	{
		String str = "";
		try
		{
			SecretKeySpec sec_key = new SecretKeySpec(mSecretkey.getBytes(), "AES");
			IvParameterSpec iv = new IvParameterSpec(mIv.getBytes());

			Cipher cp = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cp.init(Cipher.DECRYPT_MODE, sec_key, iv);

			byte[] bt = Base64.decode(st, Base64.DEFAULT);
			byte[] ret = cp.doFinal(bt);
			str = new String(ret);
		}
		catch (Exception e)
		{
		}
		return str;
	}

	/**
	 * Answers from the package-named preferences when a stored ID decrypts and mForceNew is false;
	 * otherwise builds a request object on the UI thread, passing mMyclass as its listener
	 * argument, and calls request with mUrl and both timeouts.
	 */
	private void doRequest()
	{
		Activity activity = UnityPlayer.currentActivity;

		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		String prefs_uuid = prefs.getString(UUIDUtils.UUID_KEY, "");

		if (!prefs_uuid.equals("") && !mForceNew)
			prefs_uuid = decryptString(prefs_uuid);

		if (!prefs_uuid.equals("") && !mForceNew)
		{
			UnityPlayer.UnitySendMessage(mObjName, mFuncUUID, prefs_uuid);
		}
		else
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TelephonyManager tel = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
					jp.calvotor.rd1.UUID uuid = new jp.calvotor.rd1.UUID(mMyclass, mTitle, mSecretkey, mIv, tel, activity.getContentResolver());
					uuid.request(mUrl, mTimeout_con, mTimeout_so);
				}
			});
		}
	}

	/**
	 * Only result 1 with a non-null ID is stored, encrypted, in the file doGenerateLocal reads, so
	 * later runs find it there; result 2 maps to "MAINTENANCE", and any other result, or result 1
	 * with a null ID, to "ERROR".
	 */
	@Override
	public void onCreateUUID(int result, String uuid)
	{
		//get返し
		if (result == 1 && uuid != null)
		{
			Activity activity = UnityPlayer.currentActivity;
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(UUIDUtils.UUID_KEY, encryptString(uuid));
			editor.commit();

			UnityPlayer.UnitySendMessage(mObjName, mFuncUUID, uuid);
		}
		else if (result == 2)
		{
			UnityPlayer.UnitySendMessage(mObjName, mFuncError, "MAINTENANCE");
		}
		else
		{
			UnityPlayer.UnitySendMessage(mObjName, mFuncError, "ERROR");
		}
	}

}
