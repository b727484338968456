/*
 * Creates a widget through Robolectric's AppWidgetManager shadow, which calls the provider's
 * onUpdate. It then clicks the image in the views the provider set and checks that the activity
 * started is the launcher class.
 */
package lanmevia.mb32.classes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import lanmevia.mb32.MixerBox;
import lanmevia.mb32b.R;

/** The home-screen widget's update wires a tap that opens the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MyAppWidgetProviderTest {
    @Test
    public void tapOnTheWidgetOpensTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // createWidget calls the provider's onUpdate for the new id and keeps the views it sets.
        int id = widgets.createWidget(MyAppWidgetProvider.class, R.layout.layout_appwidget);

        View widget = widgets.getViewFor(id);
        // Clicking the applied RemoteViews fires the pending intent that the provider attached to
        // this view.
        widget.findViewById(R.id.iv).performClick();

        // The start is read from the application's shadow because the pending intent is sent from
        // outside any activity.
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MixerBox.class.getName(), opened.getComponent().getClassName());
    }
}
