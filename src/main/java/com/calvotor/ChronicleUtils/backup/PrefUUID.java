/*
 * Stores strings in the package's "-uuid" preferences file, the file BackupAgent registers for
 * backup, and asks BackupManagerUtil for a backup after each successful write.
 */
package com.calvotor.ChronicleUtils.backup;

import android.content.Context;

import com.calvotor.ChronicleUtils.DebugUtil;

public class PrefUUID
{
    private static final String PREF_SUFFIX = "-uuid";

    public static String getString( String  keyname,
                                    String  _default )
    {
        String value = _default;
        String key = BackupManagerUtil.getPackageName();
        if( key == null ){
            DebugUtil.Log.d("Unity", "must call BackupManagerUtil#initialize");
            // Without a stored context the result is null, not the default; a missing key still
            // gives the default.
            value = null;
        } else {
            key += PREF_SUFFIX;
            SharedPref pref = BackupManagerUtil.getSharedPref(key, Context.MODE_PRIVATE);
            if( pref != null && pref.contains(keyname) == true ){
                value = pref.getString(keyname, _default);
            }
        }
        return value;
    }

    public static boolean putString( String keyname,
                                     String value )
    {
        boolean resFlag = false;
        String key = BackupManagerUtil.getPackageName();
        if( key == null ){
            DebugUtil.Log.d("Unity", "must call BackupManagerUtil#initialize");
        } else {
            key += PREF_SUFFIX;
            SharedPref pref = BackupManagerUtil.getSharedPref(key, Context.MODE_PRIVATE);
            if( pref != null ){
                resFlag = pref.putString( keyname, value );
                if( resFlag == true ){
                    // Its result is ignored: after initializeOnlyContext alone no backup is
                    // requested, yet the write still returns true.
                    BackupManagerUtil.requestBackup();
                }
            }
        }
        return resFlag;
    }
}
