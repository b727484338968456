/*
 * Points every widget instance in the update at one layout whose image, R.id.iv, opens the
 * MixerBox activity when tapped.
 */
package lanmevia.mb32.classes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import lanmevia.mb32.MixerBox;
import lanmevia.mb32b.R;

public class MyAppWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];

            Intent intent = new Intent(context, MixerBox.class);
            // FLAG_IMMUTABLE exists from API 23; older versions get no flag.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            // Request code 0 and an identical Intent for every widget, so all instances share one
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget);
            views.setOnClickPendingIntent(R.id.iv, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
