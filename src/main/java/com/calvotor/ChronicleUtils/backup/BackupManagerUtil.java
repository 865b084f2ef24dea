/*
 * Holds the process-wide context and BackupManager that the preference wrappers in this package
 * depend on, and checks the manifest for backup setup. initialize stores both, plus a flag, and
 * then runs two checks that only log warnings. initializeOnlyContext stores just the context,
 * which is enough for getPackageName and getSharedPref but leaves requestBackup returning false.
 * PrefBackupStatus and PrefUUID build their file names from getPackageName, so they log and do
 * nothing until one of the two initializers has run.
 */
package com.calvotor.ChronicleUtils.backup;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calvotor.ChronicleUtils.DebugUtil;

public class BackupManagerUtil
{
    private static final String TAG = "Unity";
    private static final String ANDROID_BACKUP_APIKEY          = "com.google.android.backup.api_key";

    /**
     * When true, initialize skips the API key check.
     */
    private static boolean mIsAmazon = false;
    private static Context mContext = null;
    /**
     * Created only by initialize; it stays null after initializeOnlyContext alone.
     */
    private static BackupManager    mBM = null;

    //--------------------------------------------------------------------------------
    /**
     * AndroidManifest.xmlにapikeyの指定が無かった場合警告を出す
     */
    private static void checkBackupApiKey()
    {
        boolean    isCheck = false;
        // Nothing is checked without a context, or when the flag given to initialize is true.
        if( mContext != null && true != mIsAmazon ){
            // The context's ApplicationInfo is tried first; a key whose value is null or an empty
            // string counts as missing.
            ApplicationInfo info = mContext.getApplicationInfo();
            if( info != null && info.metaData != null ){
                if( info.metaData.containsKey(ANDROID_BACKUP_APIKEY) == true ){
                    String apikey = info.metaData.getString(ANDROID_BACKUP_APIKEY);
                    if( apikey != null && apikey.length() > 0 ){
                        isCheck = true;
                        DebugUtil.Log.d(TAG, "backupApiKey found in Context");
                    }
                    if( isCheck == false ){
                        DebugUtil.Log.w(TAG, "metaData from Context not have value by key=" + ANDROID_BACKUP_APIKEY);
                    }
                } else {
                    DebugUtil.Log.w(TAG, "metaData from Context not contai key=" + ANDROID_BACKUP_APIKEY);
                }
            }
            // When the context's metadata is absent or lacks a usable key, the same check is
            // repeated on an ApplicationInfo fetched from PackageManager with GET_META_DATA,
            // because metaData is filled only when that flag is requested.
            if( isCheck == false ){
                info = getApplicationInfoFromPackageManager(PackageManager.GET_META_DATA);
                if( info != null && info.metaData != null ){
                    if( info.metaData.containsKey(ANDROID_BACKUP_APIKEY) == true ){
                        String apikey = info.metaData.getString(ANDROID_BACKUP_APIKEY);
                        if( apikey != null && apikey.length() > 0 ){
                            isCheck = true;
                            DebugUtil.Log.d(TAG, "backupApiKey found in PackageMangaer");
                        }
                        if( isCheck == false ){
                            DebugUtil.Log.w(TAG, "metaData from PackageMangaer not have value by key=" + ANDROID_BACKUP_APIKEY);
                        }
                    } else {
                        DebugUtil.Log.w(TAG, "metaData from PackageMangaer not contai key=" + ANDROID_BACKUP_APIKEY);
                    }
                }
            }
            // Only warnings are logged; no failure reaches the caller.
            if( isCheck == false ){
                DebugUtil.Log.w(TAG, "AndroidManifest.xml doesn't contain\n<application><meta-data android:name=\"" + ANDROID_BACKUP_APIKEY + "\" android:value=\"xxxxxx\" /></application>");
                DebugUtil.Log.w(TAG, "register url http://code.google.com/android/backup/signup.html" );
            }
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * AndroidManifest.xmlにandroid:backupAgentの指定が無かった場合警告を出す
     */
    private static void checkBackupAgent()
    {
        boolean    isCheck = false;
        if( mContext != null ) {
            ApplicationInfo info = mContext.getApplicationInfo();
            if( info != null && info.backupAgentName != null ){
                try {
                    // The manifest name is first tried as a fully qualified class name.
                    Class.forName(info.backupAgentName);
                    isCheck = true;
                } catch(ClassNotFoundException e) {
                }
                if( isCheck == false ){
                    try {
                        // The name is then resolved against the package: with package "pkg", both
                        // ".Agent" and "Agent" become "pkg.Agent", matching how activity names are
                        // written in the manifest.
                        if( info.backupAgentName.startsWith(".") == true ){
                            Class.forName(info.packageName + info.backupAgentName);
                            isCheck = true;
                        } else {
                            Class.forName(info.packageName + "." + info.backupAgentName);
                            isCheck = true;
                        }
                    } catch(ClassNotFoundException e) {
                    }
                }
            }
            if( isCheck == false ){
                // Repeats both lookups on the ApplicationInfo from PackageManager when the
                // context's copy gave no loadable class.
                info = getApplicationInfoFromPackageManager(0);
                if( info != null && info.backupAgentName != null ){
                    try {
                        Class.forName(info.backupAgentName);
                        isCheck = true;
                    } catch(ClassNotFoundException e) {
                    }
                    if( isCheck == false ){
                        try {
                            if( info.backupAgentName.startsWith(".") == true ){
                                Class.forName(info.packageName + info.backupAgentName);
                                isCheck = true;
                            } else {
                                Class.forName(info.packageName + "." + info.backupAgentName);
                                isCheck = true;
                            }
                        } catch(ClassNotFoundException e) {
                        }
                    }
                }
            }
            if( isCheck == false ){
                DebugUtil.Log.w(TAG, "AndroidManifest.xml doesn't contain\n<application android:backupAgent=\"xxxxx\"/>\n" +
                        "format of class-name similar to '<application><activity android:name>'");
            }
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * PackageManagerからApplicationInfoを取得
     * @return ApplicationInfo|null
     */
    private static ApplicationInfo getApplicationInfoFromPackageManager(int optFlag)
    {
        // Stays null without a context or PackageManager, or when the app's own package name is
        // not found.
        ApplicationInfo info = null;
        if( mContext != null ){
            PackageManager pm = mContext.getPackageManager();
            if( pm != null ){
                try {
                    info = pm.getApplicationInfo(mContext.getPackageName(), optFlag);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return info;
    }

    //--------------------------------------------------------------------------------
    /**
     * 自身のpackage名を取得
     * @return package-name|null
     */
    protected static String getPackageName()
    {
        // Null until initialize or initializeOnlyContext has stored a context.
        return mContext == null ? null : mContext.getPackageName();
    }

    //--------------------------------------------------------------------------------
    /**
     * 指定の名前のプリファレンスを取得
     * @param prefsName プリファレンス名
     * @return SharedPref
     */
    public static SharedPref getSharedPref( String  prefsName,
                                            int     mode )
    {
        // Null when no context is stored or getSharedPreferences gives null; otherwise a
        // SharedPref that holds the name, the mode and the opened preferences.
        SharedPref  retPref     = null;
        if( mContext != null ) {
            SharedPref _wkPref = new SharedPref();
            _wkPref.setSharedPreferencesName(prefsName);
            _wkPref.setSharedPreferencesMode(mode);
            SharedPreferences pref = mContext.getSharedPreferences(prefsName, mode );
            if( pref != null ){
                _wkPref.setSharedPreferences(pref);
                retPref = _wkPref;
            }
        }

        return retPref;
    }

    public static void initialize( Context  context,
                                   boolean  isAmazon )
    {
        // The checks run after the new context is stored, because both of them read mContext.
        synchronized(BackupManagerUtil.class) {
            mIsAmazon = isAmazon;
            mContext = context;
            mBM = new BackupManager(context);
            checkBackupApiKey();
            checkBackupAgent();
        }
    }

    public static void initializeOnlyContext( Context context )
    {
        synchronized(BackupManagerUtil.class) {
            // Leaves mBM and the flag untouched, so requestBackup still returns false unless
            // initialize has run.
            mContext = context;
        }
    }

    public static boolean needInitialize()
    {
        boolean ret = false;
        synchronized(BackupManagerUtil.class) {
            // True until an initializer stores a non-null context; passing null keeps it true.
            ret = (mContext == null);
        }
        return ret;
    }
    
    public static boolean requestBackup()
    {
        boolean result = false;
        if( mBM == null ){
        } else {
            DebugUtil.Log.d(TAG, "BackupManagerUtil#requestBackup: called");
            // dataChanged only tells the system that backup data changed; the system calls the
            // declared backup agent later.
            mBM.dataChanged();
            result = true;
        }
        // False means initialize has not run, not that scheduling failed.
        return result;
    }
}
