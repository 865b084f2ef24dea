/*
 * Reads and writes the backup and restore timestamps and counters that BackupAgent updates after
 * each operation. Both methods log and fall back, to the default value or to false, when
 * BackupManagerUtil holds no context yet. Unlike PrefUUID.putString, a write here does not request
 * a backup.
 */
package com.calvotor.ChronicleUtils.backup;

import android.content.Context;

import com.calvotor.ChronicleUtils.DebugUtil;

/**
 * Long counters kept in the preferences file named getPackageName() + "-backupstatus", opened with
 * Context.MODE_PRIVATE.
 */
public class PrefBackupStatus
{
    public  static final String KEYNAME_BACKUP_LASTTIME     = "BackupedTime";
    public  static final String KEYNAME_BACKUP_COUNT        = "BackupedCount";
    public  static final String KEYNAME_RESTORE_LASTTIME    = "RestoredLastTime";
    public  static final String KEYNAME_RESTORE_COUNT       = "RestoredLastCount";
    private static final String PREF_SUFFIX                 = "-backupstatus";

    public static long getLong( String  keyname,
                                long    _default )
    {
        long value = _default;
        String key = BackupManagerUtil.getPackageName();
        if( key == null ){
            DebugUtil.Log.d("Unity", "must call BackupManagerUtil#initialize");
        } else {
            key += PREF_SUFFIX;
            SharedPref pref = BackupManagerUtil.getSharedPref(key, Context.MODE_PRIVATE);
            // A key absent from the file gives the caller's default, for example 0 for the first
            // count.
            if( pref != null && pref.contains(keyname) == true ){
                value = pref.getLong(keyname, _default);
            }
        }
        return value;
    }

    public static boolean putLong( String   keyname,
                                   long     value )
    {
        boolean resFlag = false;
        String key = BackupManagerUtil.getPackageName();
        if( key == null ){
            DebugUtil.Log.d("Unity", "must call BackupManagerUtil#initialize");
        } else {
            key += PREF_SUFFIX;
            SharedPref pref = BackupManagerUtil.getSharedPref(key, Context.MODE_PRIVATE);
            if( pref != null ){
                // The result is whatever SharedPref.putLong reports; it is also false when no
                // context or preferences are available.
                resFlag = pref.putLong( keyname, value );
            }
        }
        return resFlag;
    }
}
