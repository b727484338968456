/*
 * Checks that starting the androidx.startup provider, as a process start would, eagerly runs
 * OneSignalInitializer and leaves the application in z.b_3 and a Level2 instance in z.l. It also
 * checks that create throws when it is given no context.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.onesignal.z;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.Level2;

/** Androidx.startup starts OneSignal from the initializer the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalInitializerTest {
    @Test
    public void startupProviderInitializesOneSignalWithTheApplication() {
        // A fresh process: the statics an earlier test's start left behind are gone. Its start
        // creates the manifest's providers; Robolectric leaves that to the test.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        // Both fields are nulled so that the assertions below can pass only if this provider run
        // sets them again.
        z.b_3 = null;
        z.l = null;
        // This creates InitializationProvider and runs its onCreate. That reads the initializer
        // entries in the manifest and runs each one with the test's application.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // This is true only for an initializer that the provider itself discovered in the manifest
        // and ran, so it proves the manifest entry is wired.
        assertTrue(AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .isEagerlyInitialized(OneSignalInitializer.class));
        assertSame(RuntimeEnvironment.getApplication(), z.b_3);
        assertTrue(z.l instanceof Level2);
    }

    @Test(expected = NullPointerException.class)
    public void noContextIsRefused() {
        // The test passes only if create throws NullPointerException for a null context.
        new OneSignalInitializer().create(null);
    }
}
