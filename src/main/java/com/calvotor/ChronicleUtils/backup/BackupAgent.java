/*
 * Runs as the platform backup agent: on creation it prepares the app's runtime and the shared
 * BackupManagerUtil context. It then registers one SharedPreferencesBackupHelper for the package's
 * "-uuid" preferences file, which is the same file PrefUUID reads and writes. Backup and restore
 * run through that helper in the base class. Each one ends by recording a timestamp and a running
 * count in PrefBackupStatus, which works only once onCreate has stored the context.
 */
package com.calvotor.ChronicleUtils.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.calvotor.ChronicleUtils.DebugUtil;

import app.tables.AppInitializer;
import app.tables.AppContext;
import app.tables.ClassLoaderPatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackupAgent extends BackupAgentHelper
{
    private static final String TAG = "Unity";
    
    ////////////////////////////////////////////////////////////////////////////////////////
    // 各種プリファレンス
    private static final String BACKUP_KEYPREFIX__UUID = "uuid";

    @Override
    public void onBackup(        ParcelFileDescriptor   oldState,
                                 BackupDataOutput       data,
                                 ParcelFileDescriptor   newState) throws IOException
    {
        DebugUtil.Log.d(TAG, "BackupAgent#onBackup: start");
        
        // Writes the registered preference files through the helpers; the status values below are
        // written only if this call does not throw.
        super.onBackup(oldState, data, newState);

        DebugUtil.Log.d(TAG, "BackupAgent#onBackup: finish");
        // The stored time is replaced on every backup, so it holds the time of the last one.
        PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_BACKUP_LASTTIME, System.currentTimeMillis());
        // A missing count reads as 0, so the first backup stores 1.
        long count = PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 0) + 1;
        PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, count);
    }

    @Override
    public void onCreate()
    {
        AppContext.init(getApplicationContext());
        ClassLoaderPatcher.installExtraDex(getApplicationContext());
        AppInitializer.initialize(getApplicationContext());
        DebugUtil.Log.d(TAG, "BackupAgent#onCreate: start");

        super.onCreate();
        
        // Stores only the context, and only when none is set yet, so a context and BackupManager
        // that initialize already installed in this process are kept. Without this, the
        // PrefBackupStatus calls in onBackup and onRestore would only log and do nothing.
        if( BackupManagerUtil.needInitialize() == true ){
            BackupManagerUtil.initializeOnlyContext(getApplicationContext());
        }

        final List<String> listUUID = new ArrayList<String>();
        // This fixed file name is used when the context is missing or its package name is null or
        // empty; otherwise the name is the package name plus "-uuid".
        String sharedPrefsKey = "com.calvotor.chainchronicle" + "-uuid";
        Context context = getApplicationContext();
        if( context != null ){
            String packageName = context.getPackageName();
            if( packageName != null && packageName.length() > 0 ){
                sharedPrefsKey = context.getPackageName() + "-uuid";
            }
        }
        listUUID.add(sharedPrefsKey);
        super.addHelper( BACKUP_KEYPREFIX__UUID,
                   new SharedPreferencesBackupHelper(this, listUUID.toArray( new String[0] ))
        );
        // The helper received its own array from toArray, so clearing the list does not change
        // what it backs up.
        listUUID.clear();
        
        DebugUtil.Log.d(TAG, "BackupAgent#onCreate: end");
    }

    @Override
    public void onRestore( BackupDataInput    data,
                           int                appVersionCode,
                           ParcelFileDescriptor newState) throws IOException
    {
        DebugUtil.Log.d(TAG, "BackupAgent#onRestore: start appVersionCode=" + appVersionCode);

        // Restores the registered preference files; the app version code is only logged.
        super.onRestore(data, appVersionCode, newState);

        DebugUtil.Log.d(TAG, "BackupAgent#onRestore: finish");
        // Like onBackup, the time is replaced on every restore, so it holds the last one.
        PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_RESTORE_LASTTIME, System.currentTimeMillis());
        long count = PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_RESTORE_COUNT, 0) + 1;
        PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_RESTORE_COUNT, count);
    }
}
