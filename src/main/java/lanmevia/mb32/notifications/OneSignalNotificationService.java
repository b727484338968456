/*
 * Handles incoming OneSignal pushes in two stages. onStartCommand may hold a push back: it
 * schedules a one-shot alarm a configured number of minutes before the next occurrence of a stored
 * time of day, and that alarm hands the original extras to EarlyShowNotificationReceiver. Pushes
 * that are not held go to the base service, which calls onNotificationProcessing. That method
 * either stores player-reload flags for data-only pushes, or builds a custom notification whose
 * sound, vibration and channel come from the payload's additional data. State lives in
 * SettingsCache and in fields inherited from the extender service.
 */
package lanmevia.mb32.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.onesignal.NotificationExtenderService;

import java.util.Calendar;

import lanmevia.mb32.services.EarlyShowNotificationReceiver;
import androidx.core.app.NotificationCompat;

import lanmevia.mb32b.R;

import org.json.JSONObject;

import unnamed.NotificationBundleProcessor;
import unnamed.NotificationGenerationJob;
import unnamed.NotificationSoundSettings;
import unnamed.OSNotificationDisplayedResult;
import unnamed.OSNotificationPayload;
import unnamed.OSNotificationReceivedResult;
import unnamed.SettingsCache;

public class OneSignalNotificationService extends NotificationExtenderService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){

		// The extra defaults to true, so any intent without it is checked for rescheduling; an
		// intent that sets it to false skips straight to normal processing.
		boolean shouldCheckReschedule = intent.getBooleanExtra("shouldCheckReschedule", true);

		int reschedulingMinutes = SettingsCache.getInt(this.getApplicationContext(), 0, "earlydurationshowpush");
		long rescheduleTo = SettingsCache.getLong(0L, "lastactivetime", this);

		// Rescheduling needs both a non-zero lead time and a non-zero stored time; if either is 0,
		// the push is processed at once.
		if (shouldCheckReschedule && reschedulingMinutes != 0 && rescheduleTo != 0 ) {

			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();

			c2.setTimeInMillis(rescheduleTo);

			// Moves the stored moment forward in whole days until it is no earlier than now,
			// keeping its time of day. Example: stored 20:00 three days ago, now 14:00, lead 30
			// minutes: c2 becomes today 20:00, and then 19:30.
			while (c2.getTimeInMillis() < c1.getTimeInMillis()) {
				c2.add(Calendar.DATE, 1);
			}

			// The lead is subtracted after the day roll, so the result can already be past (now
			// 19:45 in the example above); AlarmManager then fires the alarm immediately.
			c2.add(Calendar.MINUTE, reschedulingMinutes * -1);

			final Intent localIntent = new Intent(this, EarlyShowNotificationReceiver.class);

			// Copies every extra of the incoming push, so the receiver gets the same payload
			// later.
			localIntent.putExtras(intent);

			// A time-based request code makes each scheduled push its own PendingIntent instead of
			// replacing an earlier one with the same code.
			final PendingIntent localP = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), localIntent, PendingIntent.FLAG_ONE_SHOT);
			final AlarmManager amLocal = (AlarmManager) this.getSystemService(ALARM_SERVICE);
			amLocal.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), localP);

			// Returning here without calling super means the push is not processed now; only the
			// alarm will bring it back.
			return START_NOT_STICKY;

		}

		return super.onStartCommand(intent, flags, startId);

	}

	@Override
	public final boolean onNotificationProcessing(OSNotificationReceivedResult recv) {

		try {

			OSNotificationPayload content = recv.payload;
			String msg = content.body;
			final JSONObject jdata = content.additionalData;

			// Pushes with no body text, no additional data or no "tab" key get no visible
			// notification. Their data may carry player-reload flags. "reloadPlayer" wins over
			// "forceReloadPlayer", so at most one flag is stored per push.
			if (msg == null || msg.length() <= 0 || jdata == null || jdata.isNull("tab")) {
				if (jdata != null) {
					if (!jdata.isNull("reloadPlayer")) {
						boolean reload = Boolean.parseBoolean(jdata.getString("reloadPlayer"));
						SettingsCache.putBoolean(this, "shouldreloadplayer", reload);
					}
					else if (!jdata.isNull("forceReloadPlayer")) {
						boolean reload = Boolean.parseBoolean(jdata.getString("forceReloadPlayer"));
						SettingsCache.putBoolean(this, "shouldforecereloadplayer", reload);
					}
				}
				// Returning true tells the extender service not to display its own default
				// notification.
				return true;
			}

			// Both flags default to false when the key is absent, which selects the silent level-0
			// channel below.
			final boolean useSound = jdata.optBoolean("push_sound", false);
			final boolean useVibration = jdata.optBoolean("push_vibration", false);

			NotificationSoundSettings.setSoundEnabled(useSound);

			NotificationSoundSettings.apply();

			// Vibrates for 150 ms right away, separately from any vibration the notification
			// channel does.
			if (useVibration) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
			}

			OverrideSettings overrideSettings = new OverrideSettings();
			overrideSettings.extender = new NotificationCompat.Extender() {

				@Override
				public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
					RemoteViews collapsedView;
					RemoteViews expandedView;
					collapsedView = new RemoteViews(getPackageName(), R.layout.layout_push_notification_collapse);
					collapsedView.setTextViewText(R.id.notification_text, msg);
					expandedView = new RemoteViews(getPackageName(), R.layout.layout_push_notification_extend);
					expandedView.setTextViewText(R.id.notification_text, msg);

					// The title is a fixed string resource; the push body supplies both the text
					// and the ticker.
					builder = builder.setSmallIcon(R.drawable.ic_status_bar)
							.setLargeIcon(BitmapFactory.decodeResource(OneSignalNotificationService.this.getResources(), R.mipmap.ic_launcher))
							.setContentTitle(OneSignalNotificationService.this.getResources().getString(R.string.aaa_local_notification_small_title_playlist));

					builder.setContentText(msg);
					// The same collapsed view is set through both the legacy and the
					// custom-content APIs, and the expanded view is set for the big layout.
					builder.setContent(collapsedView);

					builder.setCustomContentView(collapsedView);
					builder.setCustomBigContentView(expandedView);

					builder.setTicker(msg);

					// On API 21 and above, this replaces the small icon set earlier with its white
					// variant.
					if (Build.VERSION.SDK_INT >= 21) {
						builder = builder.setSmallIcon(R.drawable.ic_status_bar_white);
					}

					// From API 26, sound and vibration come from the channel, so the channel ID
					// encodes the two flags: both gives level 3, sound only 2, vibration only 1,
					// neither 0.
					if (Build.VERSION.SDK_INT >= 26) {
						String channelId;
						if (useSound && useVibration) {
							channelId = "MixerBox_level_3";
						}
						else if (useSound) {
							channelId = "MixerBox_level_2";
						}
						else if (useVibration) {
							channelId = "MixerBox_level_1";
						}
						else {
							channelId = "MixerBox_level_0";
						}
						builder.setChannelId(channelId);
					}

					return builder;
				}
			};

			// Displays only when no result has been recorded yet. A notification ID from the base
			// override settings is reused, so the new notification replaces that one instead of
			// adding another.
			if (osNotificationDisplayedResult == null) {
				if (currentBaseOverrideSettings != null) {
					if (currentBaseOverrideSettings.androidNotificationId != null) {
						overrideSettings.androidNotificationId = currentBaseOverrideSettings.androidNotificationId;
					}
				}
				osNotificationDisplayedResult = new OSNotificationDisplayedResult();
				NotificationGenerationJob notificationJob = super.createNotifJobFromCurrent();
				notificationJob.overrideSettings = overrideSettings;
				osNotificationDisplayedResult.androidNotificationId = NotificationBundleProcessor.ProcessJobForDisplay(notificationJob);
			}

		} catch (Exception e) {
		}

		// Every path returns true, including when an exception is caught, so the default
		// notification is never shown from here.
		return true;
	}

}
