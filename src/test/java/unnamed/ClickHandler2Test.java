/*
 * Robolectric tests of the data transfer to and from a sibling app, and of the song dialog's
 * rename and replace rows. Settings plus a package installed in the shadow PackageManager let the
 * settings row start the sibling's backup service. returnFromBackup passes the sibling's answer
 * through the MixerBox launcher into the running MainPage, which restores the files that
 * writeBackup made. The song tests drive AlertDialogs through songDialogRow and then check rows in
 * tableAlias and tableSong.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import mockwebserver3.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MixerBox;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/** Data transfer from the sibling app (its backup service, the restore); the song alias. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandler2Test {
    /**
     * One package name ties together the settings lists, the installed package, its backup service
     * and the name of the backup's settings file.
     */
    private static final String SIBLING = "com.sibling.music";

    /**
     * Idling after the click runs whatever the handler posts, such as the next dialog.
     */
    private static void clickPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String latestDialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only works for a dialog that sets a message, since the text is read from
        // android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void dataTransferRowStartsTheSiblingsBackupService() {
        MainPage page = TestHost.launchMainPage().get();
        // Both lists are JSON arrays of package names, and the feature flag is set, so the sibling
        // is offered for transfer.
        SettingsCache.putString(page, "upgradepackagenames", "[\"" + SIBLING + "\"]");
        SettingsCache.putString(page, "supportedbackupappids", "[\"" + SIBLING + "\"]");
        SettingsCache.putBoolean(page, "enablebackuprestore", true);
        ShadowPackageManager packages = Shadows.shadowOf(page.getPackageManager());
        PackageInfo sibling = new PackageInfo();
        sibling.packageName = SIBLING;
        packages.installPackage(sibling);
        ComponentName backup = new ComponentName(SIBLING, SIBLING + ".BackupService");
        // The service and its action filter let the page's intent for that action resolve to the
        // sibling.
        packages.addServiceIfNotPresent(backup);
        packages.addIntentFilterForService(backup, new IntentFilter(SIBLING + ".action.improve.backup"));

        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        page.discoverFragment.getView().findViewById(R.id.btn_settings_data_transfer).performClick();
        clickPositive();

        Intent started;
        // Started services that carry no action are skipped until the backup intent is reached.
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started.getAction() == null);
        assertEquals(SIBLING + ".action.improve.backup", started.getAction());
        assertEquals(SIBLING, started.getPackage());
        // The extra names the action the sibling should use to send its result back to this app.
        assertEquals("lanmevia.mb32b.action.improve.restore", started.getStringExtra("restoreAction"));
    }

    /**
     * The sibling's backup service hands its result to the launcher, which passes it on to the
     * running MainPage (single task: a new intent).
     */
    private static MainPage returnFromBackup(ActivityController<MainPage> running, int backupStat) {
        // backupStat is the sibling's result: 0 leads to the success dialog and -2 to error code
        // -7, as the tests below show.
        Intent restore = new Intent("lanmevia.mb32b.action.improve.restore").putExtra("backupStat", backupStat);
        // setup runs the launcher's create, start and resume, and the launcher starts MainPage
        // with the result from there.
        MixerBox launcher = Robolectric.buildActivity(MixerBox.class, restore).setup().get();
        ShadowLooper.idleMainLooper();
        // The started intent is handed to the running page as a new intent, matching a single-task
        // activity.
        running.newIntent(Shadows.shadowOf(launcher).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        return running.get();
    }

    /** The sibling's backup of this database, with its settings. */
    private static void writeBackup(MainPage page) throws Exception {
        // The files go in a MixerBox folder on external storage, where the restore looks for them.
        File folder = new File(Environment.getExternalStorageDirectory(), "MixerBox");
        folder.mkdirs();
        // A copy of this app's own database serves as the backup, so its tables match what the
        // restore reads.
        Files.copy(new File(page.databaseHelper.database.getPath()).toPath(), new File(folder, "BackupDB.db").toPath());
        HashMap<String, Object> prefs = new HashMap<>();
        prefs.put("username", "Ann");
        prefs.put("facebooktoken", "sibling-token");
        // The settings are a Java-serialized HashMap in a file named after the sibling's package.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, "BackupData_" + SIBLING + ".pref")))) {
            out.writeObject(prefs);
        }
    }

    @Test
    public void returnedBackupIsRestored() throws Exception {
        // A first start made the database that the sibling would have backed up.
        ActivityController<MainPage> running = TestHost.launchMainPage();
        writeBackup(running.get());

        MainPage page = returnFromBackup(running, 0);
        assertEquals(page.getString(R.string.transfer_success), latestDialogText());
        assertEquals("Ann", SettingsCache.getString(page, "username", ""));
        // The sign-in of the sibling is never taken over.
        assertEquals("", SettingsCache.getFacebookToken(page));
    }

    @Test
    public void backupReplacesOwnPlaylistsOnceTheCodeIsTyped() throws Exception {
        TestHost.newDevice();
        ActivityController<MainPage> running = TestHost.launchMainPage();
        // Theirs is added before the copy and Mine after it, so the backup holds only Theirs while
        // the live database holds both.
        running.get().databaseHelper.insertPlaylist("Theirs");
        writeBackup(running.get());
        running.get().databaseHelper.insertPlaylist("Mine");
        // refreshMyPage loads myPlaylists, so the page already has its own playlists when the
        // restore arrives.
        running.get().refreshMyPage();

        MainPage page = returnFromBackup(running, 0);
        // This restore first asks for confirmation, then shows a code dialog.
        clickPositive();
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) code.findViewById(R.id.et_code_input)).setText(((TextView) code.findViewById(R.id.tv_code_answer)).getText());
        clickPositive();
        assertEquals(page.getString(R.string.transfer_success), latestDialogText());
        // Only the backup's playlist is left, so Mine was replaced, not merged.
        assertEquals(1, page.myPlaylists.size());
        assertEquals("Theirs", ((MediaItem2) page.myPlaylists.get(0)).title);
    }

    @Test
    public void restoreWithoutBackupFolderShowsItsErrorCode() {
        MainPage page = returnFromBackup(TestHost.launchMainPage(), -2);
        // The error dialog shows the error_code text followed by -7.
        assertEquals(page.getString(R.string.error_code) + "-7", latestDialogText());
    }

    /**
     * Counts the rows in tableAlias for song yt-9 that hold this alias.
     */
    private static int aliasRows(MainPage page, String alias) {
        Cursor cursor = page.databaseHelper.database.rawQuery("SELECT * FROM tableAlias WHERE YT_ID=? AND ALIAS=?",
                new String[]{"yt-9", alias});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Taps the row of the song dialog (the song's menu in its playlist) that reads text. */
    private static void songDialogRow(MainPage page, TrackEntry song, int text) {
        AppUtils.showPlaylistItemDialog(page, 1, song, "pl-7", 0);
        // The rows ListView is the first child of the dialog's custom view; each adapter item is a
        // Map whose text entry is the row's label.
        ListView rows = (ListView) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Every row whose label matches is clicked, because the loop does not stop at the
            // first match.
            if (page.getString(text).equals(((Map) rows.getAdapter().getItem(i)).get("text"))) {
                rows.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The song dialog's rename row, then the name typed and OK. */
    private static void setAlias(MainPage page, TrackEntry song, String alias) {
        songDialogRow(page, song, R.string.song_alias);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(alias);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void songAliasIsStoredOncePerSong() {
        MainPage page = TestHost.launchMainPage().get();
        TrackEntry song = new TrackEntry("s-9", "Track 9", "200", "yt-9", 0, 1, "");
        setAlias(page, song, "Night drive");
        setAlias(page, song, "Late drive");
        // The second name for the same song replaced the first row rather than adding one.
        assertEquals(0, aliasRows(page, "Night drive"));
        assertEquals(1, aliasRows(page, "Late drive"));
        // An empty name changes nothing.
        setAlias(page, song, "");
        assertEquals(1, aliasRows(page, "Late drive"));
        // After the aliases, the page's cache holds an entry under yt-9.
        assertTrue(page.cache.containsKey("yt-9"));
    }

    @Test
    public void songIsReplacedBySimilarOnePicked() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "searchDisplacingVideo", "{\"searchDisplacingVideo\":{\"items\":["
                + "{\"type\":\"music\",\"_id\":\"s-10\",\"tt\":\"Track 9 (live)\",\"tm\":\"210\",\"f\":\"yt-10\"}]}}");
        MainPage page = TestHost.launchMainPage().get();
        // The song must be in playlist pl-7, the playlist the dialog is opened for, so the
        // replacement has a row to change.
        page.databaseHelper.insertPlaylistItem("pl-7", "Track 9", "200", "yt-9", 0, "");
        songDialogRow(page, new TrackEntry("s-9", "Track 9", "200", "yt-9", 0, 1, ""), R.string.replace_song);
        // The similar-song search sends the song's name as q.
        assertEquals("Track 9", Answers.take(server, "searchDisplacingVideo").getUrl().queryParameter("q"));
        Answers.settle();

        AlertDialog similar = ShadowAlertDialog.getLatestAlertDialog();
        ListView candidates = similar.findViewById(R.id.lv_similar_songs);
        // Picks the one candidate, confirms the list with tv_ok, then presses OK on the final
        // dialog.
        candidates.performItemClick(null, 0, 0);
        similar.findViewById(R.id.tv_ok).performClick();
        clickPositive();

        Cursor cursor = page.databaseHelper.database.rawQuery("SELECT NAME FROM tableSong WHERE PID=? AND YT_ID=?",
                new String[]{"pl-7", "yt-10"});
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
