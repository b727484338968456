/*
 * Launcher activity. onCreate records static launch state, counts the open, and then either runs
 * the launch flow at once or, on a first start, stores first-launch data and defers to a posted
 * ActionRunnable. navigate is the shared branch point: step 0 posts message 1 to an AppHandler on
 * the main looper, and step 1 marks the music scan as pending and opens the onboarding. The
 * Facebook CallbackManager created here must receive every activity result so that login answers
 * reach the callback registered with the LoginManager.
 */
package lanmevia.mb32;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.HashMap;

import lanmevia.mb32.onboarding.OnBoardingActivity;

import unnamed.ActionRunnable;
import unnamed.AppHandler;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;

/**
 * The launcher. It keeps the launch state that AppHandler's launch flow reads (extras to hand on,
 * favourite artists, the Facebook login), shows the onboarding on the first start, and hands on
 * to MainPage through AppUtils.navigateToPage.
 */
public class MixerBox extends AppCompatActivity {
    /**
     * Set to the newest launcher in onCreate and never cleared here, so it may outlive the
     * activity it points to.
     */
    public static MixerBox instance;
    /** Extras for MainPage: those this activity was started with (notification, widget, link). */
    public static Bundle extras;
    /** Artist name (lowercase) to number of local songs, filled by the first start's scan. */
    public static HashMap favArtists = new HashMap();
    /** Below 0, the launch flow first scans the local music for favourite artists. */
    public static int musicScanState;
    /**
     * Copied from the stored "islogin" flag on every onCreate.
     */
    public static boolean useFacebook;
    /**
     * Created per activity instance in onCreate; onActivityResult forwards to it, so it must exist
     * before any result arrives.
     */
    public CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Only the first start scans the local music (navigate(1)).
        musicScanState = 0;
        // Null when the activity was started without extras, since Intent.getExtras returns null
        // then.
        extras = getIntent().getExtras();
        callbackManager = CallbackManager.Factory.create();
        // Registered on the singleton LoginManager each time the launcher is created, with a
        // SettingsHolder bound to this activity.
        LoginManager.getInstance().registerCallback(callbackManager, new SettingsHolder(this, 11));
        useFacebook = SettingsCache.getBoolean(this, "islogin", false);
        // Counts the app's opens: the first is 1 (MainPage, the rate prompt and the full-page ads
        // read it); the stored -1 means none yet.
        SettingsCache.putInt(this, Math.max(SettingsCache.getOpenTimeCount(this), 0) + 1, "opentimecount");
        // By here the open count is already saved: a missing count read as -1 becomes 0 and is
        // saved as 1, and a stored 9 becomes 10. isInitialized then chooses between running the
        // launch flow now and the first-start path.
        if (SettingsCache.isInitialized(this)) {
            navigate(0);
        } else {
            // First start: the day-0 guides and the day count read when the app was first
            // launched (milliseconds) and the version first installed.
            SettingsCache.putLong(System.currentTimeMillis(), "firstlaunchtime", this);
            SettingsCache.putInt(this, 20137, "firstinstallversion");
            // ActionRunnable 18 saves the flag and comes back through navigate(1).
            getWindow().getDecorView().post(new ActionRunnable(this, 18));
        }
    }

    /**
     * 0 runs the launch flow (AppHandler mode 0, message 1); 1 is the first start, which shows the
     * onboarding and scans the local music once its call to action brings the flow back here.
     */
    public void navigate(int step) {
        if (step == 1) {
            // Set before the onboarding starts, so the launch flow sees a value below 0 when the
            // onboarding re-enters it; onCreate had reset it to 0.
            musicScanState = -1;
            // Returns without posting the AppHandler message, so the launch flow does not start
            // from this branch.
            startActivity(new Intent(this, OnBoardingActivity.class));
            return;
        }
        // Every step other than 1 lands here. The handler is bound to the main looper, so the
        // message is handled on the UI thread whichever thread called navigate.
        new AppHandler(Looper.getMainLooper(), 0).sendEmptyMessage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both calls are needed: super delivers results to fragments, and the CallbackManager
        // completes a Facebook login that was started from this activity.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
