/*
 * Runs the app under Robolectric the way a device would start it. The loop starts each activity
 * that the current one asks for until it reaches MainPage, and taps the onboarding call to action
 * on the way. It then prints every visible text on the final screen and on its tab bar, and
 * renders the window into a PNG. The screenshot relies on NATIVE graphics mode, so draw produces
 * real pixels.
 */
package lanmevia.mb32;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32b.R;

/**
 * The start command of the README (not one of the tests: `mvn -q test -Dtest=Start`). It does the
 * host's part: creates MyApplication, launches the launcher activity, starts each activity the
 * program asks for (the onboarding on a first start, whose call to action the user taps, then
 * MainPage), and prints what the main screen shows; the screenshot goes to target/mainpage.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "start0000000001");
        // setup runs the launcher through onCreate, onStart and onResume; activity always holds
        // whichever screen is current.
        Activity activity = Robolectric.buildActivity(MixerBox.class).setup().get();
        // Five hops at most, so activities that keep starting each other without reaching MainPage
        // end the loop instead of hanging.
        for (int i = 0; i < 5 && !(activity instanceof MainPage); i++) {
            ShadowLooper.idleMainLooper();
            // Only a layout with this id has the call to action. On other screens findViewById
            // returns null and nothing is clicked.
            View cta = activity.findViewById(R.id.tv_main_cta);
            if (cta != null) {
                cta.performClick();
                ShadowLooper.idleMainLooper();
            }
            // getNextStartedActivity consumes the recorded intent. Null means the current screen
            // started nothing, so it is the last one.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            // The started intent is passed in so the new activity sees the extras its starter put
            // in.
            activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        // This runs work that the last setup posted before the screen is read.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root, "");
        View tabs = activity.findViewById(R.id.ll_bottomtab);
        if (tabs != null) {
            System.out.println("tab bar:");
            printTexts(tabs, "  ");
        }
        // The decor view is laid out by setup, so it has a size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/mainpage.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints each non-empty TextView text at the same indent at
     * every depth. A view that is not shown is skipped together with its whole subtree, since none
     * of its descendants are shown either.
     */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
