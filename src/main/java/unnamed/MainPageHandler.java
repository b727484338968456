/*
 * Routes player, sharing, ad and navigation messages to a MainPage held through a weak reference.
 * The constructor picks a mode. With a page it is mode 0, which maps message codes from 30201 to
 * 30245 either to an immediate action on the page or to a MainPageTask or MainPageMessageTask
 * posted with runOnUiThread. The no-arg constructor gives mode 1, which handles codes 2, 3 and 4
 * for player-readiness retries and banner refresh. Both modes do nothing once the page has been
 * collected. Playback control splits by track source: source 2 drives the static MyService media
 * player, and other sources send script URLs through the page's PlaybackController.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;
import lanmevia.mb32.utils.AppUtils;

public final class MainPageHandler extends Handler {
    /**
     * Weak so that queued messages, which keep this handler reachable, do not keep the page alive.
     * The mode-1 branch also dereferences it, and the no-arg constructor leaves it null, so it
     * must be assigned before such messages arrive.
     */
    public WeakReference pageRef;
    /**
     * 0 when built with a page, 1 from the no-arg constructor; handleMessage treats any value
     * other than 0 as mode 1.
     */
    public final int kind;

    public MainPageHandler(MainPage page) {
        super();
        this.kind = 0;
        this.pageRef = new WeakReference<>(page);
    }

    public MainPageHandler() {
        super();
        this.kind = 1;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            // Mode 0: codes not listed fall to default and are ignored, and nothing happens once
            // the page has been collected.
            case 0: {
                MainPage page = (MainPage) this.pageRef.get();
                if (page != null) {
                    int what = msg.what;
                    switch (what) {
                        // Codes 30201, 30210 and 30211 act only outside window mode, while 30238
                        // to 30240 act only inside it; a null binder drops all six.
                        case 30201: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && !binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 4));
                            }
                            break;
                        }
                        // Codes that need no message data post a MainPageTask whose number selects
                        // the action on the UI thread, e.g. 30202 posts task 12 and 30214 posts
                        // task 5.
                        case 30202: {
                            page.runOnUiThread(new MainPageTask(page, 12));
                            break;
                        }
                        case 30203: {
                            page.runOnUiThread(new MainPageTask(page, 13));
                            break;
                        }
                        case 30204: {
                            page.runOnUiThread(new MainPageTask(page, 14));
                            break;
                        }
                        case 30205: {
                            page.runOnUiThread(new MainPageTask(page, 15));
                            break;
                        }
                        case 30206: {
                            page.runOnUiThread(new MainPageTask(page, 16));
                            break;
                        }
                        case 30207: {
                            // MainPageMessageTask also receives msg so the posted action can read
                            // the message's fields when it runs.
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 10));
                            break;
                        }
                        case 30208: {
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 11));
                            break;
                        }
                        case 30209: {
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 12));
                            break;
                        }
                        case 30210: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && !binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 0));
                            }
                            break;
                        }
                        case 30211: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && !binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 1));
                            }
                            break;
                        }
                        case 30212: {
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 2));
                            break;
                        }
                        case 30214: {
                            page.runOnUiThread(new MainPageTask(page, 5));
                            break;
                        }
                        case 30215: {
                            // Play-next needs a loaded queue; returning here ends handling just as
                            // break would, since nothing follows the switch in this mode.
                            if (page.currentQueue == null) {
                                return;
                            }
                            page.playNext(2, true);
                            break;
                        }
                        case 30216: {
                            // At 5 or more the current video is restarted with a seek to 0,
                            // otherwise the previous track is played: 7 restarts, 3 goes back. The
                            // same field is sent as the second script argument in codes 30236 and
                            // 30237.
                            if (page.lastLoadedPage >= 5) {
                                PlaybackController binder = page.playerBinder;
                                if (binder != null) {
                                    binder.loadUrl("javascript:seekTo(0)");
                                }
                            } else {
                                page.playPrevious(2);
                            }
                            break;
                        }
                        case 30217: {
                            page.runOnUiThread(new MainPageTask(page, 7));
                            break;
                        }
                        case 30218: {
                            // Sharing needs a current track.
                            if (page.currentTrack == null) {
                                return;
                            }
                            String shareUrl;
                            MediaItem2 playlist = page.currentPlaylist;
                            // Parsed as playlist == null || (!isBrowsingPlaylist &&
                            // containsFavorite(id)). With no playlist, or a favourite playlist
                            // while not browsing playlists, the link uses path 0 and the track's
                            // ytId; otherwise it uses the playlist id and the track's trackId.
                            if (playlist == null || !page.isBrowsingPlaylist && page.containsFavorite(playlist.id)) {
                                shareUrl = "https://www.mixerbox.com/music/0/" + page.currentTrack.ytId;
                            } else {
                                shareUrl = "https://www.mixerbox.com/music/" + page.currentPlaylist.id + "/" + page.currentTrack.trackId;
                            }

                            Resources res = page.getResources();
                            String prefix = res.getString(R.string.share_msg_0) + res.getString(R.string.share_msg_1);
                            String suffix = res.getString(R.string.share_msg_2);
                            MediaItem2 currentPlaylist = page.currentPlaylist;
                            // getDisplayName receives a null playlist id when no playlist is set.
                            String playlistId = (currentPlaylist == null) ? null : currentPlaylist.id;
                            String title = page.getDisplayName(playlistId, page.currentTrack);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            // The subject is prefix, title and suffix run together. The text body
                            // is built by MessageHelper.appendFourStrings from the same pieces and
                            // a space, and the link is then appended.
                            intent.putExtra("android.intent.extra.SUBJECT", prefix + title + suffix);
                            StringBuilder sb = new StringBuilder();
                            MessageHelper.appendFourStrings(sb, prefix, title, suffix, " ");
                            intent.putExtra("android.intent.extra.TEXT", sb.append(shareUrl).toString());
                            AppUtils.logEvent(page, null, "TriggerShareFunction");
                            // Wrapped in a chooser so the user picks the receiving app, and
                            // launched through startContextActivity.
                            startContextActivity(page, Intent.createChooser(intent, null));
                            break;
                        }
                        case 30219: {
                            // Clears both the instance and the static readiness flags before the
                            // player page is reloaded. They stay false until something sets them
                            // again, and mode 1's code-2 retry keys off MainPage.playerReady.
                            page.hasPlayerLoaded = false;
                            MainPage.playerReady = false;
                            PlaybackController binder = page.playerBinder;
                            if (binder != null) {
                                binder.loadUrl("https://static.mixerbox.com/android/yt_android.min.b.v13.html");
                            }
                            break;
                        }
                        case 30220: {
                            page.fastBrowseShown = false;
                            TrackEntry currentP = page.currentTrack;
                            // Only tracks with source 2 play through MyService.mediaPlayer; for
                            // other sources only the flag changes here.
                            if (currentP != null && currentP.source == 2) {
                                MyService.mediaPlayer.pause();
                            }
                            break;
                        }
                        case 30221: {
                            page.fastBrowseShown = true;
                            MainPage localMainPage = page;
                            // arg1 is a position in seconds. The media player gets it times 1000,
                            // so 42 becomes seekTo(42000). The web player instead gets a broadcast
                            // with 42 followed by javascript:seekTo(42).
                            if (localMainPage.currentTrack != null && localMainPage.currentTrack.source == 2) {
                                MediaPlayer d = MyService.mediaPlayer;
                                if (d != null) {
                                    d.seekTo(msg.arg1 * 1000);
                                    MyService.mediaPlayer.start();
                                }
                            } else if (localMainPage.playerBinder != null) {
                                localMainPage.sendMusicBroadcast(msg.arg1, 1, true);
                                localMainPage.playerBinder.loadUrl("javascript:seekTo(" + msg.arg1 + ")");
                            }
                            break;
                        }
                        case 30223: {
                            page.showSearchTab();
                            // msg.obj must be a MediaItem2. After switching to the search tab,
                            // 30223 opens a vector page by id and title, while 30224 opens a dj
                            // page by album and artist.
                            MediaItem2 item = (MediaItem2) msg.obj;
                            LocalMusicFragment fragment = page.openVectorPageAt(item.id, 0, "vector", item.title);
                            String title2 = item.title;
                            AppUtils.openFragment(page, item.id, fragment, "vector", title2, false, "");
                            break;
                        }
                        case 30224: {
                            page.showSearchTab();
                            MediaItem2 item2 = (MediaItem2) msg.obj;
                            LocalMusicFragment fragment = page.openVectorPageAt(item2.album, 0, "dj", item2.artist);
                            AppUtils.openFragment(page, item2.album, fragment, "dj", item2.artist, false, "");
                            break;
                        }
                        case 30225: {
                            // msg.obj must be a non-null String. The values play and pause each
                            // need a binder, then broadcast with lastLoadedPage and set the paused
                            // state. Any other value, or no binder, only reports status.
                            String mode = (String) msg.obj;
                            if (mode.equals("play") && page.playerBinder != null) {
                                page.sendMusicBroadcast(page.lastLoadedPage, 1, true);
                                page.playerBinder.setPaused(false);
                            } else if (mode.equals("pause") && page.playerBinder != null) {
                                page.sendMusicBroadcast(page.lastLoadedPage, 1, false);
                                page.playerBinder.setPaused(true);
                            }
                            page.reportPlaybackStatus();
                            break;
                        }
                        case 30227: {
                            page.runOnUiThread(new MainPageTask(page, 6));
                            break;
                        }
                        case 30228: {
                            // MainPage.fastBrowseDisabled serves here as the shuffle flag,
                            // matching the shuffle icons and toasts. True turns shuffle off. False
                            // resets lastTab to 0, reorders with shuffleOrder and only then sets
                            // the flag. The icon changes only when a binder exists, but the toast
                            // always shows.
                            boolean offOnly = MainPage.fastBrowseDisabled;
                            Resources res2;
                            if (offOnly) {
                                MainPage.fastBrowseDisabled = false;
                                PlaybackController binder = page.playerBinder;
                                if (binder != null) {
                                    ImageView shuffleButton = binder.service.shuffleButton;
                                    AppUtils.setImage(R.drawable.ic_shuffle_false, shuffleButton, 8);
                                }
                                res2 = page.getResources();
                                AppUtils.showToast(page, res2.getString(R.string.shuffle_off), 0, false);
                            } else {
                                page.lastTab = 0;
                                page.shuffleOrder();
                                MainPage.fastBrowseDisabled = true;
                                PlaybackController binder = page.playerBinder;
                                if (binder != null) {
                                    ImageView shuffleButton2 = binder.service.shuffleButton;
                                    AppUtils.setImage(R.drawable.ic_shuffle_true, shuffleButton2, 8);
                                }
                                res2 = page.getResources();
                                AppUtils.showToast(page, res2.getString(R.string.shuffle_on), 0, false);
                            }
                            break;
                        }
                        case 30229: {
                            // Toggles MainPage.fastBrowseMode between 1, repeat playlist, and 2,
                            // repeat song; any value other than 1, such as 0, becomes 1.
                            if (MainPage.fastBrowseMode == 1) {
                                MainPage.fastBrowseMode = 2;
                                PlaybackController binder = page.playerBinder;
                                if (binder != null) {
                                    ImageView repeatButton = binder.service.repeatButton;
                                    AppUtils.setImage(R.drawable.ic_repeat_song, repeatButton, 8);
                                }
                                Resources res3 = page.getResources();
                                AppUtils.showToast(page, res3.getString(R.string.repeat_song), 0, false);
                            } else {
                                MainPage.fastBrowseMode = 1;
                                PlaybackController binder = page.playerBinder;
                                if (binder != null) {
                                    ImageView repeatButton2 = binder.service.repeatButton;
                                    AppUtils.setImage(R.drawable.ic_repeat_playlist, repeatButton2, 8);
                                }
                                Resources res4 = page.getResources();
                                AppUtils.showToast(page, res4.getString(R.string.repeat_playlist), 0, false);
                            }
                            break;
                        }
                        case 30230: {
                            Intent intent = new Intent(page, MainPage.class);
                            // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so a running
                            // MainPage is brought forward instead of a new one being stacked.
                            intent.addFlags(131072);
                            startContextActivity(page, intent);
                            break;
                        }
                        case 30231: {
                            BannerAdController adHelper = page.adHelper;
                            adHelper.updateAdState();
                            break;
                        }
                        case 30232: {
                            page.runOnUiThread(new MainPageTask(page, 9));
                            break;
                        }
                        case 30233: {
                            AppUtils.logEvent(page, null, "ClickLockScreenButton");
                            break;
                        }
                        case 30234: {
                            page.runOnUiThread(new MainPageTask(page, 10));
                            break;
                        }
                        case 30235: {
                            // msg.obj must be an Integer; a null fails when unboxed.
                            page.logPlayerState(2, (Integer) msg.obj);
                            break;
                        }
                        case 30236: {
                            // Codes 30236 and 30237 need a current track and a binder.
                            if (page.currentTrack == null) {
                                return;
                            }
                            PlaybackController binder = page.playerBinder;
                            if (binder != null) {
                                // adFreeState 1 selects loadVideoById and any other value selects
                                // cueVideoById. Both calls run on the service's callbackHolder,
                                // using the track's ytId and lastLoadedPage joined through
                                // DeliveryStatusMapper.concat.
                                int lastLoadedPage = page.adFreeState;
                                WindowPlayerService playerService = binder.service;
                                if (lastLoadedPage == 1) {
                                    String url = DeliveryStatusMapper.concat(
                                            new StringBuilder("javascript:loadVideoById('").append(page.currentTrack.ytId).append("',"),
                                            page.lastLoadedPage, ")");
                                    playerService.callbackHolder.runScript(url);
                                } else {
                                    String url = DeliveryStatusMapper.concat(
                                            new StringBuilder("javascript:cueVideoById('").append(page.currentTrack.ytId).append("',"),
                                            page.lastLoadedPage, ")");
                                    playerService.callbackHolder.runScript(url);
                                }
                            }
                            break;
                        }
                        case 30237: {
                            if (page.currentTrack == null) {
                                return;
                            }
                            PlaybackController binder = page.playerBinder;
                            if (binder != null) {
                                // Same script as the non-1 path of 30236 but sent with
                                // binder.loadUrl; ytId abc and lastLoadedPage 30 give
                                // javascript:cueVideoById('abc',30).
                                String url = "javascript:cueVideoById('" + page.currentTrack.ytId + "'," + page.lastLoadedPage + ")";
                                binder.loadUrl(url);
                            }
                            break;
                        }
                        case 30238: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 3));
                            }
                            break;
                        }
                        case 30239: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 6));
                            }
                            break;
                        }
                        case 30240: {
                            PlaybackController binder = page.playerBinder;
                            if (binder != null && binder.isWindowMode()) {
                                page.runOnUiThread(new MainPageMessageTask(page, msg, 5));
                            }
                            break;
                        }
                        case 30241: {
                            page.runOnUiThread(new MainPageTask(page, 11));
                            break;
                        }
                        case 30242: {
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 7));
                            break;
                        }
                        case 30243: {
                            page.runOnUiThread(new MainPageMessageTask(page, msg, 8));
                            break;
                        }
                        case 30244: {
                            // Uses the two-argument MainPageMessageTask constructor, which takes
                            // the message first and no task number.
                            page.runOnUiThread(new MainPageMessageTask(msg, page));
                            break;
                        }
                        case 30245: {
                            Resources res5 = page.getResources();
                            // The dialog's confirm action is MainPageTask 8.
                            Dialog dialog = AppUtils.createDialog(page, res5.getString(R.string.like_song_title),
                                    page.getResources().getString(R.string.like_song_content),
                                    page.getResources().getString(R.string.share),
                                    false, new MainPageTask(page, 8));
                            try {
                                if (dialog != null) {
                                    Window window = dialog.getWindow();
                                    // The window type comes from
                                    // ChannelSymbols.overlayWindowType(). When
                                    // MyApplication.enabled is false, the window also takes
                                    // MyApplication.binder as its token before it is shown.
                                    window.setType(ChannelSymbols.overlayWindowType());
                                    if (!MyApplication.enabled) {
                                        Window w2 = dialog.getWindow();
                                        WindowManager.LayoutParams attrs = w2.getAttributes();
                                        attrs.token = MyApplication.binder;
                                        dialog.getWindow().setAttributes(attrs);
                                    }
                                    dialog.show();
                                }
                                AppUtils.logEvent(page, null, "ShowShareDialog");
                            } catch (Exception e) {
                                CrashReporter.getInstance().recordException(e);
                                Toast.makeText(page, page.getResources().getString(R.string.try_again_later), 1).show();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Mode 1: code 2 retries player readiness, 3 marks the banner shown and 4 checks
            // whether the banner needs a refresh; other codes are ignored.
            default: {
                MainPage page2 = (MainPage) this.pageRef.get();
                // The base Handler.handleMessage does nothing, so this call does not change the
                // outcome.
                super.handleMessage(msg);
                if (page2 != null) {
                    int what2 = msg.what;
                    if (what2 != 2) {
                        if (what2 != 3) {
                            if (what2 == 4) {
                                BannerAdController adHelper2 = page2.adHelper;
                                adHelper2.getClass();
                                long now = System.currentTimeMillis();
                                // Refreshes only when the banner is visible, a show time is
                                // recorded (-1 means none), more than 60000 ms have passed and the
                                // native ad container is not VISIBLE (0). Shown at t and checked
                                // at t+61000, it refreshes and restarts the timer. Otherwise code
                                // 4 is posted again on the ad helper's handler 60 s later.
                                if (adHelper2.bannerVisible &&
                                        adHelper2.nativeAdShownTime != -1L &&
                                        now - adHelper2.nativeAdShownTime > 60000L &&
                                        adHelper2.nativeAdContainer.getVisibility() != 0) {
                                    adHelper2.nativeAdShownTime = System.currentTimeMillis();
                                    Context context = adHelper2.context;
                                    AdManager.getInstance((Activity) context).refreshBanner();
                                    AppUtils.logEvent(context, null, "ForceRefreshBanner");
                                } else {
                                    Handler handler = adHelper2.handler;
                                    handler.removeMessages(4);
                                    handler.sendEmptyMessageDelayed(4, 60000L);
                                }
                                // Either way, pending code-4 messages on the page's bindingHelper
                                // are dropped.
                                Handler handler2 = page2.bindingHelper;
                                handler2.removeMessages(4);
                            }
                        } else {
                            BannerAdController adHelper3 = page2.adHelper;
                            adHelper3.setBannerShown(true);
                        }
                    } else if (!MainPage.playerReady) {
                        PlaybackController binder = page2.playerBinder;
                        if (binder != null) {
                            MainPage.idleTimeoutMs += 15000;
                            binder.reload();
                            Handler handler3 = page2.bindingHelper;
                            handler3.removeMessages(2);
                            Handler handler4 = page2.bindingHelper;
                            handler4.sendEmptyMessageDelayed(2, MainPage.idleTimeoutMs);
                        } else {
                            page2.bindPlayerService();
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a fixed marker with Logger.d even for a null intent, then starts the activity from the
     * given context; a null intent starts nothing.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        context.startActivity(intent);
    }
}
