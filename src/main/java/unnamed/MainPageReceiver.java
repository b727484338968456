/*
 * Handles several broadcasts for one MainPage, and the type given at construction picks the
 * branch. Type 0 reacts to the first successful initVirtualCurrency, 1 to updateVirtualCurrency, 2
 * to updateSysInfo and 3 to SleepService; any other value handles headset unplug. Each branch
 * reads and writes fields of the page and its helpers. The updateSysInfo branch does the most. It
 * copies cached settings into the page and its ad controller, builds a tags object, and may start
 * a survey thread. It then shows at most one update dialog, or else calls showIaaAd, and finally
 * unbinds the page's service connection.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.onesignal.OSSubscriptionState;

import java.util.ArrayList;
import java.util.Iterator;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageReceiver extends BroadcastReceiver {
	/**
	 * Chooses the branch in onReceive; every value other than 0 to 3 goes to the headset handler.
	 */
	public final int type;
	public final MainPage page;

	public MainPageReceiver(MainPage page, int type) {
		this.type = type;
		this.page = page;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		MainPage page = this.page;
		switch (this.type) {
			case 0:
				// getAction() must be non-null here and in cases 1, 2 and the default, since
				// equals is called on it; case 3 compares the other way round and tolerates null.
				if (intent.getAction().equals("initVirtualCurrency")) {
					if (intent.getBooleanExtra("success", false)
							&& !page.isInForeground2) {
						page.isInForeground2 = true;
						AchievementStore.recordEvent(page, "launch");

						// Each follow-up step has its own try block, so a failure in the ad update
						// does not stop the playlist event or the discover refresh.
						try {
							page.adHelper.updateAdState();
						} catch (Exception e) {
						}

						if (page.isBrowsingPlaylist) {
							AchievementStore.recordEvent(page, "connectFacebook");
						}

						try {
							page.discoverFragment.refresh();
						} catch (Exception e) {
						}
						return;
					}
				}
				return;
			case 1:
				// Unlike case 0, this runs on every successful update. It refreshes discover and
				// ads, and reloads themes when a ThemeListFragment is on top of the fragment
				// stack.
				if (intent.getAction().equals("updateVirtualCurrency") && intent.getBooleanExtra("success", false)) {
					try {
						page.discoverFragment.refresh();
					} catch (Exception e) {}

					try {
						page.adHelper.updateAdState();
					} catch (Exception e) {}

					try {
						if (!page.fragmentStack.isEmpty() && page.fragmentStack.lastElement() instanceof ThemeListFragment) {
							((ThemeListFragment) page.fragmentStack.lastElement()).loadThemes();
						}
					} catch (Exception e) {}
				}
				return;
			case 2:
				if (!intent.getAction().equals("updateSysInfo")) {
					return;
				}
	
				// The group id is stored on the application object first, because the tag building
				// below reads it back from there.
				MyApplication appContext = (MyApplication) page.getApplicationContext();
				appContext.message = SettingsCache.getGroupId(page);
				int instanceCount = MainPage.instanceCount;

				// OneSignal device state, or null while OneSignal is not initialized
				Context oneSignalContext = com.onesignal.z.b_3;
				SettingsHolder userInfo;
				if (oneSignalContext == null) {
					com.onesignal.z.b(2, "OneSignal.initWithContext has not been called. Could not get OSDeviceState", null);
					userInfo = null;
				} else {
					OSSubscriptionState subscriptionState = com.onesignal.z.o(oneSignalContext);
					PermissionState permissionState = com.onesignal.z.m(com.onesignal.z.b_3);
					EmailSubscriptionState emailState = com.onesignal.z.l(com.onesignal.z.b_3);
					SmsSubscriptionState smsState = com.onesignal.z.n(com.onesignal.z.b_3);
					userInfo = new SettingsHolder(subscriptionState, permissionState, emailState, smsState);
				}
				// Tags are built only when a device state exists and its value string is
				// non-empty. Otherwise the block is skipped and hassentonesignaltag is left
				// unchanged.
				if (!TextUtils.isEmpty(userInfo != null ? (String) userInfo.value : null)) {
					String userId = SettingsCache.getString(page, "userid", "");
					// An empty stored userid means no id is passed to z.S.
					if (!userId.isEmpty()) {
						com.onesignal.z.S(userId, null);
					}

					String loginType;
					// A stored Facebook token of any non-zero length marks the login as facebook;
					// otherwise it is uuid.
					if (SettingsCache.getFacebookToken(page).length() > 0) {
						loginType = "facebook";
					} else {
						loginType = "uuid";
					}

					// A failure while building tags is swallowed, yet the flag below is still set,
					// so a failed attempt still counts as sent.
					try {
						JSONObject tags = new JSONObject();
						tags.put("groupId", ((MyApplication) page.getApplicationContext()).message);
						tags.put("loginType", loginType);
						com.onesignal.z.Q(tags);
					} catch (Exception e) {}
	
					SettingsCache.putBoolean(page, "hassentonesignaltag", true);
				}
	
				// searchQuery is always overwritten, possibly with an empty string. The
				// notification helper gets it only when the helper exists and the value is
				// non-empty.
				page.searchQuery = SettingsCache.getString(page, "searchautocompleteurl", "");
				if (page.notificationHelper != null && page.searchQuery != null && !page.searchQuery.isEmpty()) {
					page.notificationHelper.autocompleteUrl = page.searchQuery;
				}
	
				// Ad settings are read through the controller's own context, which the cast below
				// requires to be an Activity.
				BannerAdController adController = page.adHelper;
				adController.showBannerWithPlayer = SettingsCache.getBoolean(adController.context, "showbannerwithplayer", false);
				adController.updateAdState();
				Context adContext = adController.context;
				// Native ads are considered only when the setting is on and AchievementStore does
				// not report the user as premium.
				if (SettingsCache.getBoolean(adContext, "shouldshownativead", false) && !AchievementStore.isPremium(adContext)) {
					AdManager.getInstance((Activity) adContext).isNativeAdFullReady();
				}
	
				adController.backfillNativeAd();
				// shouldremindrestore defaults to true, so the data transfer dialog is offered
				// until that setting is stored as false.
				if (SettingsCache.getBoolean(page, "shouldremindrestore", true)) {
					page.showDataTransferDialog(false);
				}
	
				// The questionnaire dialog is created at most once per player service, and only
				// while the page holds a player binder.
				if (page.playerBinder != null) {
					PlaybackController playbackController = page.playerBinder;
					WindowPlayerService playerService = playbackController.service;
					if (playerService.questionnaireDialog == null) {
						playerService.createQuestionnaireDialog();
					}
				}
	
				// The uninstall survey path runs only below API level 23.
				if (Build.VERSION.SDK_INT < 23) {
					String groupId = SettingsCache.getGroupId(page);
					String baseUrl = HttpClient2.baseUrl;
					String surveyUrl = "http://static.player.example/campaign/android/uninstall_survey_dispatcher.html?" + HttpClient2.appQuery;
					String url;
					// A non-null, non-empty groupId goes through concatAll with the "&groupId="
					// piece; both outcomes then get "&isSuperLite=false" through concat.
					if (groupId != null && !groupId.equals("")) {
						url = DeliveryStatusMapper.concatAll(surveyUrl, "&groupId=", groupId);
					} else {
						url = surveyUrl;
					}
	
					surveyUrl = DeliveryStatusMapper.concat(url, "&isSuperLite=false");
					boolean enableUninstallSurvey = intent.getBooleanExtra("enableUninstallSurvey", false);
					int surveyState = UninstallSurvey.state;
					// The watcher runs on a new plain thread, so the receiver goes on without
					// waiting. The survey flag comes from the intent and defaults to false.
					new Thread(new WatcherLauncher(page, surveyUrl, enableUninstallSurvey)).start();
				}
	
				// Only one of force update, forced app store visit and optional update is handled,
				// in that order. Each is keyed on an int extra other than -1, and with none of
				// them showIaaAd is called instead.
				if (intent.getIntExtra("forceUpdateVersion", -1) != -1) {
					ArrayList installedPackages = new ArrayList();
					AppUtils.addInstalledPackages(page, installedPackages);
					boolean shouldShowForceUpdate;
	
					// No force update when one of the upgrade packages is already installed
					checkPackages: {
						// If the stored JSON is malformed, the stack trace is printed and the
						// force update is shown as if no package matched. For example,
						// upgradepackagenames ["a.b"] with a.b installed suppresses the dialog.
						try {
							JSONArray upgradePackages = new JSONArray(SettingsCache.getString(page, "upgradepackagenames", "[]"));
							int length = upgradePackages.length();
							for (int i = 0; i < length; i++) {
								String packageName = upgradePackages.getString(i);
								Iterator iterator = installedPackages.iterator();
								while (iterator.hasNext()) {
									if (((String) iterator.next()).equals(packageName)) {
										shouldShowForceUpdate = false;
										break checkPackages;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						shouldShowForceUpdate = true;
					}
	
					JSONObject event = new JSONObject();
	
					try {
						event.put("MsgType", "ForceUpdate");
						// The decision is logged as a PopAlert event whether or not the dialog
						// appears.
						event.put("shouldShowForceUpdate", shouldShowForceUpdate);
					} catch (JSONException e) {}
	
					AppUtils.logEvent(page, event, "PopAlert");
					if (shouldShowForceUpdate) {
						// The three update dialogs share one layout. They differ in the settings
						// key for the page URL, the UpdatePageClient mode and the
						// UpdateDialogListener mode.
						AlertDialog.Builder builder = new AlertDialog.Builder(page);
						View dialogView = LayoutInflater.from(page).inflate(R.layout.dialog_webview_update, null);
						String updateUrl = SettingsCache.getString(page, "forceupdateurl", "http://static.player.example/force_update.html");
						WebView webView = (WebView) dialogView.findViewById(R.id.wv);
						ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
						builder.setView(dialogView);
						// The dialog is not cancelable and its no button is hidden, so it closes
						// only through code such as the yes button's listener.
						builder.setCancelable(false);
						AlertDialog dialog = builder.create();
						webView.getSettings().setJavaScriptEnabled(true);
						webView.loadUrl(updateUrl);
						webView.setWebViewClient(new UpdatePageClient(progressBar, dialog, 1));
						TextView yesButton = (TextView) dialogView.findViewById(R.id.btn_dialog_yes);
						TextView noButton = (TextView) dialogView.findViewById(R.id.btn_dialog_no);
						yesButton.setText(R.string.dialog_ok);
						yesButton.setOnClickListener(new UpdateDialogListener(page, dialog, 3));
						noButton.setVisibility(View.GONE);
						// On a finishing page the dialog is built but never shown.
						if (!page.isFinishing()) {
							dialog.show();
						}
					}
				} else if (intent.getIntExtra("forceVisitAppstoreVersion", -1) != -1) {
						JSONObject event = new JSONObject();
						try {
							event.put("MsgType", "forceVisitAppstore");
						} catch (JSONException e) {}
	
						AppUtils.logEvent(page, event, "PopAlert");
						AlertDialog.Builder builder = new AlertDialog.Builder(page);
						View dialogView = LayoutInflater.from(page).inflate(R.layout.dialog_webview_update, null);
						// Same dialog as the force update, but it loads forcevisitappstoreurl and
						// uses client mode 0 and listener mode 2.
						String appstoreUrl = SettingsCache.getString(page, "forcevisitappstoreurl", "http://static.player.example/force_update.html");
						WebView webView = (WebView) dialogView.findViewById(R.id.wv);
						ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
						builder.setView(dialogView);
						builder.setCancelable(false);
						AlertDialog dialog = builder.create();
						webView.getSettings().setJavaScriptEnabled(true);
						webView.loadUrl(appstoreUrl);
						webView.setWebViewClient(new UpdatePageClient(progressBar, dialog, 0));
						TextView yesButton = (TextView) dialogView.findViewById(R.id.btn_dialog_yes);
						TextView noButton = (TextView) dialogView.findViewById(R.id.btn_dialog_no);
						yesButton.setText(R.string.dialog_ok);
						yesButton.setOnClickListener(new UpdateDialogListener(page, dialog, 2));
						noButton.setVisibility(View.GONE);
						if (!page.isFinishing()) {
							dialog.show();
						}
				} else if (intent.getIntExtra("optionalUpdateVersion", -1) != -1) {
					JSONObject event = new JSONObject();
	
					try {
						event.put("MsgType", "OptionalUpdate");
					} catch (JSONException e) {}
	
					AppUtils.logEvent(page, event, "PopAlert");
					AlertDialog.Builder builder = new AlertDialog.Builder(page);
					View dialogView = LayoutInflater.from(page).inflate(R.layout.dialog_webview_update, null);
					String updateUrl = SettingsCache.getString(page, "optionalupdateurl", "http://static.player.example/optional_update.html");
					WebView webView = (WebView) dialogView.findViewById(R.id.wv);
					ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
					builder.setView(dialogView);
					builder.setCancelable(false);
					AlertDialog dialog = builder.create();
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadUrl(updateUrl);
					// With client mode 2 and listener mode 0, this dialog keeps its no button,
					// labelled cancel and bound to the two-argument UpdateDialogListener.
					webView.setWebViewClient(new UpdatePageClient(progressBar, dialog, 2));
					TextView yesButton = (TextView) dialogView.findViewById(R.id.btn_dialog_yes);
					TextView noButton = (TextView) dialogView.findViewById(R.id.btn_dialog_no);
					yesButton.setText(R.string.dialog_ok);
					yesButton.setOnClickListener(new UpdateDialogListener(page, dialog, 0));
					noButton.setText(R.string.dialog_cancel);
					noButton.setOnClickListener(new UpdateDialogListener(dialog, page));
					if (!page.isFinishing()) {
						dialog.show();
					}
				} else {
					page.showIaaAd();
				}
	
				// hassentnewuser defaults to true, so the NewInstall check runs only when the
				// stored value is false. It is set back to true after one pass.
				if (!SettingsCache.getBoolean(page, "hassentnewuser", true)) {
					if (HttpClient2.isNewInstall(page)) {
						AppUtils.logEvent(page, (JSONObject) null, "NewInstall");
					}
	
					SettingsCache.putBoolean(page, "hassentnewuser", true);
				}
	
				// isLoading is set before the unbind. If unbinding throws, for example because the
				// connection is not bound, the exception is ignored.
				page.isLoading = true;
	
				try {
					page.unbindService(page.serviceConnection);
					return;
				} catch (Exception e) {
					return;
				}
			case 3:
				// The page marks itself busy, releases its video resources and finishes.
				if ("SleepService".equals(intent.getAction())) {
					page.isBusy = true;
					page.releaseVideoResources();
					page.finish();
				}
	
				return;
			default:
				// A HEADSET_PLUG state of 0 means unplugged; any other state, or a missing extra
				// read as -1, is ignored.
				if (intent.getAction().equals("android.intent.action.HEADSET_PLUG") && intent.getIntExtra("state", -1) == 0) {
					// When adFreeState is 1, playback is paused through the binder's JavaScript;
					// otherwise only a playing MyService.mediaPlayer is paused. In both cases the
					// binder, if present, records the paused state.
					if (page.adFreeState == 1) {
						if (page.playerBinder != null) {
							page.playerBinder.runJavascript("javascript:pauseVideo()");
						}
	
						if (page.playerBinder != null) {
							page.playerBinder.setPaused(true);
						}
					} else if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
						MyService.mediaPlayer.pause();
						if (page.playerBinder != null) {
							page.playerBinder.setPaused(true);
						}
					}
				}
	
				return;
		}
	}
}
