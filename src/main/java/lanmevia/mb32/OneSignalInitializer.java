/*
 * Runs as an androidx.startup Initializer: it passes the context and an app id to the OneSignal
 * class z, sets its l field, and calls z.i() when z.m is set.
 */
package lanmevia.mb32;

import android.content.Context;

import androidx.startup.Initializer;

import com.onesignal.z;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import unnamed.Level2;
import unnamed.Preconditions2;

public final class OneSignalInitializer implements Initializer<Unit> {
    @Override
    public final Unit create(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        z.C(context);
        z.R("YOUR_ONESIGNAL_APP_ID");
        z.l = new Level2(15);
        if (z.m) {
            z.i();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final List dependencies() {
        // An empty list means no other initializer must run first.
        return EmptyList.INSTANCE;
    }
}
