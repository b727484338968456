/*
 * Tests BackupService, which answers a data-transfer request by writing the preferences and the
 * database to a folder on external storage and then starting the requester's restore activity with
 * a status code. setUp registers a sibling activity for the restore action. backUp sends the
 * request straight to onHandleIntent and returns the activity intent that was started. One test
 * checks a successful copy with status 0, and the other checks status -6 when no database exists.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.SettingsCache;

/** The sibling app's data-transfer request copies prefs and database to shared storage. */
@RunWith(RobolectricTestRunner.class)
public class BackupServiceTest {
    private Application app;
    /**
     * The folder the service is expected to write to; both tests check files under it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "MixerBox");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ResolveInfo restore = new ResolveInfo();
        restore.activityInfo = new ActivityInfo();
        restore.activityInfo.packageName = "sibling.app";
        restore.activityInfo.name = "sibling.app.Restore";
        // Registers an activity for sibling.restore, the action the request names in its
        // restoreAction extra, so the service's answer has a target.
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("sibling.restore"), restore);
    }

    private Intent backUp() {
        Intent request = new Intent("lanmevia.mb32b.action.improve.backup").putExtra("restoreAction", "sibling.restore");
        // onHandleIntent is called directly, so the work runs on the test thread and the answer is
        // recorded before backUp reads it.
        Robolectric.setupService(BackupService.class).onHandleIntent(request);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void copiesPrefsAndDatabaseAndReportsBack() throws Exception {
        // commit writes synchronously, so the value is in place when the service copies the prefs.
        SettingsCache.getPrefs(app).edit().putString("userid", "u1").commit();
        // Creates an empty database under the name the service copies; its absence is the failure
        // case below.
        app.openOrCreateDatabase("mixerboxdb.db", 0, null).close();

        Intent answer = backUp();
        assertEquals("sibling.restore", answer.getAction());
        // 99 serves as the default, so a missing extra cannot pass as status 0.
        assertEquals(0, answer.getIntExtra("backupStat", 99));
        assertTrue(new File(folder, "BackupDB.db").exists());
        // The prefs copy is a Java-serialised map, read back here to find the stored userid.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(folder, "BackupData_lanmevia.mb32b.pref")))) {
            assertEquals("u1", ((Map) in.readObject()).get("userid"));
        }
    }

    @Test
    public void reportsMissingDatabase() {
        Intent answer = backUp();
        // With no database file, the service reports -6 and leaves no copy in the folder.
        assertEquals(-6, answer.getIntExtra("backupStat", 99));
        assertFalse(new File(folder, "BackupDB.db").exists());
    }
}
