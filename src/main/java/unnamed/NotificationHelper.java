/*
 * Static one-line wrappers over Android and NIO calls. They build notification channels with fixed
 * ids and set their options, register broadcast receivers on a MainPage, enqueue JobScheduler
 * work, and create symbolic links. Each register method passes RECEIVER_NOT_EXPORTED, so
 * broadcasts sent by other apps do not reach that receiver. Channel options such as lights,
 * vibration and description must be applied before the channel is handed to NotificationManager.
 * After creation, most of a channel's behaviour can no longer be changed by the app.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;

public abstract class NotificationHelper {

	public static NotificationChannel createLevel2Channel() {
		// The channel id and its user-visible name are the same fixed string, and importance is
		// the default level.
		return new NotificationChannel("MixerBox_level_2", "MixerBox_level_2", NotificationManager.IMPORTANCE_DEFAULT);
	}

	/**
	 * Call this before the channel is created with NotificationManager; changes made afterwards do
	 * not apply to an existing channel.
	 */
	public static void disableLights(NotificationChannel channel) {
		channel.enableLights(false);
	}

	public static void registerBaseReceiver(MainPage page, MainPageReceiver receiver, IntentFilter filter) {
		// This three-argument registerReceiver takes the flag that keeps broadcasts from other
		// apps out.
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static NotificationChannel createLevel3Channel() {
		return new NotificationChannel("MixerBox_level_3", "MixerBox_level_3", NotificationManager.IMPORTANCE_DEFAULT);
	}

	public static NotificationChannel createMixerBoxChannel() {
		return new NotificationChannel("MixerBox", "MixerBox", NotificationManager.IMPORTANCE_DEFAULT);
	}

	public static NotificationChannel createCastChannel(String name) {
		// This is the only channel whose name comes from the caller. It also uses low importance,
		// so its notifications make no sound.
		return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
	}

	public static JobWorkItem createJobWorkItem(Intent intent) {
		// Wraps the intent so it can be queued as one unit of work for a scheduled job.
		return new JobWorkItem(intent);
	}

	public static void setPlayerDescription(NotificationChannel channel) {
		channel.setDescription("MixerBox Player Control Panel");
	}

	public static void enqueueJobWork(JobScheduler scheduler, JobInfo info, JobWorkItem item) {
		// Adds the work item to the queue of the job described by info; the job is scheduled if it
		// is not already.
		scheduler.enqueue(info, item);
	}

	public static void createSymlink(Path path, Path target, FileAttribute[] attributes) throws IOException {
		// Creates path as a link pointing to target. This throws if something already exists at
		// path.
		Files.createSymbolicLink(path, target, attributes);
	}

	public static void registerPrimaryReceiver(MainPage page, MainPageReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerConnectionChangeReceiver(MainPage page, ConnectionChangeReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerEarphoneReceiver(MainPage page, EarphoneReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerMyReceiver(MainPage page, MyReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerPlayerReceiver(MainPage page, PlayerReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerScreenReceiver(MainPage page, ScreenReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerSleepReceiver(MainPage page, SleepReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void registerSystemDialogReceiver(MainPage page, SystemDialogReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static NotificationChannel createLevel0Channel() {
		return new NotificationChannel("MixerBox_level_0", "MixerBox_level_0", NotificationManager.IMPORTANCE_DEFAULT);
	}

	public static void setNotificationDescription(NotificationChannel channel) {
		// Sets the text shown for this channel in the system settings; like the other options, it
		// must be set before the channel is created.
		channel.setDescription("MixerBox Notification");
	}

	public static void registerSystemReceiver(MainPage page, MainPageReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static NotificationChannel createLevel1Channel() {
		return new NotificationChannel("MixerBox_level_1", "MixerBox_level_1", NotificationManager.IMPORTANCE_DEFAULT);
	}

	/**
	 * Like disableLights, this only has effect while the channel has not been created yet.
	 */
	public static void disableVibration(NotificationChannel channel) {
		channel.enableVibration(false);
	}

	public static void registerDefaultReceiver(MainPage page, MainPageReceiver receiver, IntentFilter filter) {
		page.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
