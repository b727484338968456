/*
 * Backs up the app's shared preferences and its database file into a folder on external storage,
 * then reports the outcome to the activity that answers the action named in the request's
 * "restoreAction" extra. Requests run one at a time on the IntentService worker thread. The folder
 * is emptied first, then the preferences step and the database copy run independently. The result
 * code records which of the two succeeded.
 */
package lanmevia.mb32.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

import unnamed.SettingsCache;

public class BackupService extends IntentService {

    public BackupService() {
        super("BackupService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("lanmevia.mb32b.action.improve.backup".equals(action)) {
                // Every path below overwrites this value, so the callback only ever carries -2, 0,
                // -4, -5 or -6.
                int backupStat = 1;
                final String restoreAction = intent.getStringExtra("restoreAction");
                boolean backupPref = true;
                File SD_CARD_ROOT = Environment.getExternalStorageDirectory();
                // If external storage can't be written, both steps are skipped and the result is
                // -2.
                if (!SD_CARD_ROOT.canWrite()) {
                    backupStat = -2;
                } else {
                    String backupDBPath = "BackupDB.db";
                    File BACKP_DIR = new File(SD_CARD_ROOT.getAbsolutePath() + "/MixerBox");
                    // The result of mkdirs() is not checked; the isDirectory() test below covers
                    // both a new folder and one that already exists.
                    BACKP_DIR.mkdirs();

                    if (BACKP_DIR.isDirectory()) {
                        // This deletes every entry already in the folder, so the backup holds only
                        // the two files written by this run.
                        String[] children = BACKP_DIR.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(BACKP_DIR, children[i]).delete();
                        }
                    }
                    File backupPrefsFILE = new File(BACKP_DIR, "BackupData_lanmevia.mb32b.pref");
                    SharedPreferences cachedPrefs = SettingsCache.prefs;

                    ObjectOutputStream prefsOutput = null;

                    try {
                        prefsOutput = new ObjectOutputStream(new FileOutputStream(backupPrefsFILE));
                        // The whole key-to-value map from getAll() is written as a single
                        // serialized object, so a restore has to read it back as one object.
                        prefsOutput.writeObject(SettingsCache.getPrefs(this).getAll());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        backupPref = false;
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        backupPref = false;
                    } finally {
                        // The stream is flushed and closed even after a failed write; a failure
                        // while closing is only logged and leaves backupPref unchanged.
                        try {
                            if(prefsOutput != null) {
                                prefsOutput.flush();
                                prefsOutput.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The database is copied byte for byte from the app's private database folder.
                    File dbFILE = getDatabasePath("mixerboxdb.db");
                    File backupDbFILE = new File(BACKP_DIR, backupDBPath);
                    boolean backupDB = true;

                    if (dbFILE.exists()) {
                        try {
                            FileChannel src = new FileInputStream(dbFILE).getChannel();
                            FileChannel dst = new FileOutputStream(backupDbFILE).getChannel();
                            // This writes src.size() bytes into the destination, starting at its
                            // position 0.
                            dst.transferFrom(src, 0, src.size());
                            src.close();
                            dst.close();
                        } catch (Exception e) {
                            // Any exception marks the database step as failed, and nothing is
                            // logged.
                            backupDB = false;
                        }
                    } else {
                        // If there is no database yet, that also counts as a failure, so saved
                        // preferences alone give -6.
                        backupDB = false;
                    }

                    // Both steps succeeded gives 0, both failed gives -4, only the preferences
                    // failed gives -5, and only the database failed gives -6; for example, a write
                    // error on the prefs file with a good copy gives -5.
                    if (backupPref && backupDB) {
                        backupStat = 0;
                    } else if (!backupPref && !backupDB) {
                        backupStat = -4;
                    } else if (!backupPref) {
                        backupStat = -5;
                    } else {
                        backupStat = -6;
                    }
                }

                //call back
                Intent i = new Intent(restoreAction);
                i.putExtra("backupStat", backupStat);
                // If no activity resolves the action, the result is dropped. NEW_TASK is needed
                // because the activity is started from a service context.
                if (getPackageManager().queryIntentActivities(i, 0).size() > 0) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(this, i);
                }
            }
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
