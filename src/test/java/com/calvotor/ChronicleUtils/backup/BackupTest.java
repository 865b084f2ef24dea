/*
 * Tests the backup helpers under Robolectric. The backup agent's onBackup and onRestore callbacks
 * update counters and timestamps in a status preference store. The UUID and status stores refuse
 * reads and writes until BackupManagerUtil has a context. setUp clears that context before every
 * test. The agent test therefore depends on the agent's own creation to supply a context, while
 * the preference test calls initialize itself. UUID writes also signal a data change to the
 * BackupManager, which the shadow counts.
 */
package com.calvotor.ChronicleUtils.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;
import android.os.ParcelFileDescriptor;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Clearing the context before each test makes needInitialize true again, so an agent or
		// initialize call from an earlier test does not carry over into the next one.
		BackupManagerUtil.initializeOnlyContext(null);
	}

	/**
	 * Opens a read-write file in the app's cache directory, creating it if needed, to serve as the
	 * agent's new-state descriptor. Each name gives a separate file.
	 */
	private ParcelFileDescriptor state(String name) throws Exception {
		File file = new File(app.getCacheDir(), name);
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
	}

	@Test
	public void agentCountsBackupsAndRestores() throws Exception {
		// Creating the agent gives BackupManagerUtil a context, which the next assertion checks.
		BackupAgent agent = Robolectric.buildBackupAgent(BackupAgent.class).create().get();
		assertFalse(BackupManagerUtil.needInitialize());

		// A null old state means no earlier backup state is passed to the agent.
		agent.onBackup(null, BackupDataOutputFactory.newInstance(), state("state1"));
		long firstTime = PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_LASTTIME, 0);
		assertTrue(firstTime > 0);
		// a later backup records its own time
		PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_BACKUP_LASTTIME, 1);
		// The time was set to 1 just before this backup, so reading it back at or above firstTime
		// shows the second backup rewrote it. Two backups leave the count at 2.
		agent.onBackup(null, BackupDataOutputFactory.newInstance(), state("state2"));
		assertEquals(2, PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 0));
		assertTrue(PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_LASTTIME, 0) >= firstTime);

		// An empty restore data set with app version 1 still counts as one restore.
		agent.onRestore(BackupDataInputBuilder.newBuilder().build(), 1, state("state3"));
		assertEquals(1, PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_RESTORE_COUNT, 0));
		assertTrue(PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_RESTORE_LASTTIME, 0) > 0);
		// The status values live in the SharedPreferences file named after the package plus
		// -backupstatus. Reading that file directly confirms where they were written.
		assertEquals(1, app.getSharedPreferences(app.getPackageName() + "-backupstatus", 0)
				.getLong(PrefBackupStatus.KEYNAME_RESTORE_COUNT, 0));
	}

	@Test
	public void preferencesNeedAContextAndUuidWritesRequestBackup() {
		// With no context, reads return null or the default and writes return false. The UUID read
		// ignores its default and gives null, while the long read returns its default of 7.
		assertTrue(BackupManagerUtil.needInitialize());
		assertNull(PrefUUID.getString("UUID_VALUE", "none"));
		assertFalse(PrefUUID.putString("UUID_VALUE", "abc"));
		assertEquals(7, PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 7));
		assertFalse(PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 1));

		BackupManagerUtil.initialize(app, false);
		// The shadow of this manager counts the dataChanged calls made for the app, including
		// those made by the preference classes.
		BackupManager bm = new BackupManager(app);
		assertEquals("none", PrefUUID.getString("UUID_VALUE", "none"));
		assertTrue(PrefUUID.putString("UUID_VALUE", "abc"));
		assertEquals("abc", PrefUUID.getString("UUID_VALUE", "none"));
		assertEquals("abc", app.getSharedPreferences(app.getPackageName() + "-uuid", 0).getString("UUID_VALUE", ""));
		// One UUID write produced exactly one data-change notice.
		assertEquals(1, shadowOf(bm).getDataChangedCount());

		assertTrue(PrefBackupStatus.putLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 3));
		assertEquals(3, PrefBackupStatus.getLong(PrefBackupStatus.KEYNAME_BACKUP_COUNT, 0));
		// A status write does not notify the manager: the count stays at 1 until requestBackup is
		// called.
		assertEquals(1, shadowOf(bm).getDataChangedCount());
		assertTrue(BackupManagerUtil.requestBackup());
		assertEquals(2, shadowOf(bm).getDataChangedCount());

		// the manifest names the agent; the api key is not set, which is only warned about
		String log = ShadowLog.getLogsForTag("Unity").toString();
		assertFalse(log.contains("android:backupAgent"));
		assertTrue(log.contains("com.google.android.backup.api_key"));
	}
}
