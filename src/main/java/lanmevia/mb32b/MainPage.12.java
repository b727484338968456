/*
 * Hosts the main music screen and routes playback commands from other components to the page's
 * player and UI methods. Two nested Handler subclasses hold the page only through a WeakReference,
 * so each drops a message once the page has been collected. PageHandler keeps a self-rescheduling
 * 30-second reload of the web player page, gated by the static handlerStopped flag. CommandHandler
 * maps numeric message codes to page actions and posts UI work through runOnUiThread.
 * HeadsetReceiver pauses whichever player is active when a headset is unplugged. The repeat mode,
 * shuffle flag and handlerStopped are static, so every MainPage instance shares them.
 */
package lanmevia.mb32b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.android.gms.wearable.MessageApi;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import unnamed.Constants;
import unnamed.SongOptionsDialog;
import unnamed.Song;
import unnamed.Playlist;
import unnamed.PlaylistTab;
import unnamed.ContentPage;

public class MainPage extends ActionBarActivity implements MessageApi.MessageListener, WindowPlayerService.ItemSelectListener
{
    /**
     * Drives a periodic refresh of the player page through message code 2. Other codes are
     * ignored.
     */
    public static final class PageHandler extends Handler
    {
        /**
         * Weak, so a queued delayed message does not keep a finished activity in memory.
         */
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page)
        {
            pageRef = new WeakReference<MainPage>(page);
        }

        @Override
        public final void handleMessage(Message message)
        {
            // The page is fetched before the base call, and every path after the null check
            // depends on it still existing.
            MainPage page = (MainPage)pageRef.get();
            super.handleMessage(message);
            if (page == null) return;
            switch (message.what)
            {
            default:
                return;

            case 2:
                break;
            }
            // While handlerStopped is true, the pending message is consumed and no new one is
            // queued, which ends the 30-second cycle. Command 30219 clears the flag again.
            if (MainPage.handlerStopped)
                return;
            if (page.playerService != null)
            {
                // Reload the player page and check again in 30 seconds
                WindowPlayerService.loadPlayerPage(page.playerService.service);
                // Removing pending code-2 messages before posting keeps exactly one timer alive.
                // Without it, every extra trigger would add another parallel reload loop.
                page.handler.removeMessages(2);
                page.handler.sendEmptyMessageDelayed(2, 30000L);
            }
            else
                page.bindPlayer();
        }
    }

    /**
     * Translates numeric command codes into calls on the page. Unknown codes fall through to
     * default and do nothing. Cases that touch views or dialogs wrap the work in runOnUiThread;
     * the other cases act directly on the handler's thread.
     */
    static final class CommandHandler extends Handler
    {

        @Override
        public final void handleMessage(final Message msg)
        {
            // Every case needs the page, so a collected page silently drops the command.
            final MainPage page = (MainPage)pageRef.get();
            if (page == null) return;
            switch (msg.what)
            {

            default :
                break;

            case 30241:
                page.runOnUiThread(new Runnable() {

                    public final void run()
                    {
                        MainPage.showSearch(page);
                    }

                });
                break;

            case 30233:
                MainPage.openOfflinePage(page);
                break;

            case 30232:
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        MainPage.reloadNativeAds(page);
                    }

                });
                break;

            // Codes 30201 and 30238 form a pair split by isWebPlayerReady, so only one of the two
            // acts for a given service state. 30239/30211 and 30240/30210 are split the same way.
            case 30201:
                if (page.playerService != null && !page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.onPlaybackProgress((String)msg.obj);
                        }

                    });
                break;

            case 30238:
                if (page.playerService != null && page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.updateCastProgress((String)msg.obj);
                        }

                    });
                break;

            case 30235:
                // msg.obj must be an Integer here, while the neighbouring cases expect numeric
                // Strings that they parse with Integer.valueOf.
                page.notifyPlayerStateChanged(2, ((Integer)msg.obj).intValue());
                break;

            case 30236:
                // Builds a player script call from the video id and seekPosition. For example, id
                // "abc" at position 42 gives javascript:cueVideoById('abc',42). When currentTab is
                // 1 it uses loadVideoById instead of cueVideoById.
                if (page.currentSong != null && page.playerService != null)
                    if (page.currentTab != 1)
                        page.playerService.loadUrl((new StringBuilder("javascript:cueVideoById('")).append(page.currentSong.videoId).append("',").append(page.seekPosition).append(")").toString());
                    else
                        page.playerService.loadUrl((new StringBuilder("javascript:loadVideoById('")).append(page.currentSong.videoId).append("',").append(page.seekPosition).append(")").toString());
                break;

            case 30203: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.updateNotification();
                        page.refreshPlaylist();
                    }

                });
                break;

            case 30239: 
                (new StringBuilder("onShouldPlayChanged (cast version): ")).append(page.playerService != null);
                if (page.playerService != null && page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.onScreenStateChanged(Integer.valueOf((String)msg.obj).intValue());
                        }

                    });
                break;

            case 30211:
                if (page.playerService != null && !page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.onScreenStateChanged(Integer.valueOf((String)msg.obj).intValue());
                        }
                    });
                break;

            case 30240:
                (new StringBuilder("onStateChanged (cast version): ")).append(page.playerService != null);
                if (page.playerService != null && page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.setPlayerMode(Integer.valueOf((String)msg.obj).intValue());
                        }
                    });
                break;

            case 30210:
                if (page.playerService != null && !page.playerService.isWebPlayerReady())
                    page.runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            page.setPlayerMode(Integer.valueOf((String)msg.obj).intValue());
                        }

                    });
                break;

            case 30234:
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.togglePlayback(false);
                        MixerBoxUtils.logEvent(page, "ClickPlayButtonOfMultitaskingDialog");
                    }

                });
                break;

            case 30204: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.refreshFavorites();
                    }

                });
                break;

            case 30205: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.refreshPlayerView();
                    }

                });
                break;

            case 30237: 
                // Unlike 30236, this case always cues regardless of tab and sends the script
                // through loadUrlPreferApi.
                if (page.currentSong != null && page.playerService != null)
                    page.playerService.loadUrlPreferApi((new StringBuilder("javascript:cueVideoById('")).append(page.currentSong.videoId).append("',").append(page.seekPosition).append(")").toString());
                break;

            case 30209: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        MainPage.resetPlaybackState();
                    }

                });
                break;

            case 30212: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        MainPage.refreshRepeatState();
                    }

                });
                break;

            case 30227: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.pausePlayback();
                    }

                });
                break;

            case 30207: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.resumePlayback();
                    }

                });
                break;

            case 30206: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.stopPlayback();
                    }
                });
                break;

            case 30208: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        MainPage.setMode(Integer.valueOf((String)msg.obj).intValue());
                    }
                });
                break;

            case 30230: 
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainPage to the front instead
                // of stacking a new one.
                Intent intent = new Intent(page, MainPage.class);
                intent.addFlags(0x20000);
                page.startActivity(intent);
                break;

            case 30231: 
                page.refreshAll();
                break;

            case 30218: 
                if (page.currentSong != null)
                {
                    // The default link is keyed by video id under playlist 0. It is replaced by a
                    // playlist id plus song id link when a current playlist exists and either the
                    // user is logged in or containsPlaylist reports false for it.
                    String url = "http://www.music-app.example/music/0/" + page.currentSong.videoId;
                    String shtml1 = page.getResources().getString(R.string.share_msg_0) + page.getResources().getString(R.string.share_msg_1);
                    String shtml2 = page.getResources().getString(R.string.share_msg_2);

                    if (page.currentPlaylist != null && (page.isLoggedIn || !page.containsPlaylist(page.currentPlaylist.id)))
                        url = "http://www.music-app.example/music/" + page.currentPlaylist.id + "/" + page.currentSong.id;

                    Intent it=new Intent(Intent.ACTION_SEND);
                    it.setType("text/plain");
                    // The subject is share_msg_0 + share_msg_1 + title + share_msg_2. The text
                    // repeats that and appends a space and the URL. The chooser is given a null
                    // title.
                    it.putExtra(Intent.EXTRA_SUBJECT, shtml1+page.currentSong.title+shtml2);
                    it.putExtra(Intent.EXTRA_TEXT, shtml1+page.currentSong.title+shtml2+" "+url);
                    page.startActivity(Intent.createChooser(it,null));
                }
                break;

            case 30229: 
                // Toggles the static repeat mode between 1 and 2 and updates the service icon. Any
                // value other than 1, including the initial 0, switches to 1, so the first toggle
                // after launch selects the playlist repeat icon.
                if (mode == 1)
                {
                    mode = 2;
                    if (page.playerService != null)
                        page.playerService.setRepeatIcon(R.drawable.ic_repeat_song);
                    MixerBoxUtils.showToast(page, page.getResources().getString(R.string.repeat_song), 0, new boolean[] {
                        false
                    });
                } else
                {
                    mode = 1;
                    if (page.playerService != null)
                        page.playerService.setRepeatIcon(R.drawable.ic_repeat_playlist);
                    MixerBoxUtils.showToast(page, page.getResources().getString(R.string.repeat_playlist), 0, new boolean[] {
                        false
                    });
                }
                break;

            case 30228: 
                // isPaused2 is the shuffle flag here. Turning it on first resets pendingCount and
                // rebuilds the shuffle order, so the flag only becomes true once a fresh order
                // exists.
                if (isPaused2)
                {
                    isPaused2 = false;
                    if (page.playerService != null)
                        page.playerService.setShuffleIcon(R.drawable.ic_shuffle_false);
                    MixerBoxUtils.showToast(page, page.getResources().getString(R.string.shuffle_off), 0, new boolean[] {
                        false
                    });
                } else
                {
                    page.pendingCount = 0;
                    page.rebuildShuffleOrder();
                    isPaused2 = true;
                    if (page.playerService != null)
                        page.playerService.setShuffleIcon(R.drawable.ic_shuffle_true);
                    MixerBoxUtils.showToast(page, page.getResources().getString(R.string.shuffle_on), 0, new boolean[] {
                        false
                    });
                }
                break;

            case 30221: 
                page.isAdLoaded = true;
                // Local playback is chosen for the sourceType 2 and 3 songs that 30220 paused.
                // Everything else seeks the web player.
                if (page.currentSong != null && (page.currentSong.sourceType == 3 || page.currentSong.sourceType == 2))
                {
                    if (MyService.mediaPlayer != null)
                    {
                        // arg1 carries seconds; the media player takes milliseconds. For example,
                        // arg1 90 seeks to 90000 ms before playback restarts.
                        MyService.mediaPlayer.seekTo(msg.arg1 * 1000);
                        MyService.mediaPlayer.start();
                    }
                } else
                if (page.playerService != null)
                {
                    // The page is told about the seek first, then the web player receives the same
                    // arg1 through a seekTo script call.
                    page.onSeekRequested(true, msg.arg1);
                    page.playerService.loadUrlPreferApi((new StringBuilder("javascript:seekTo(")).append(msg.arg1).append(")").toString());
                }
                break;

            case 30220: 
                // Clears isAdLoaded and pauses only the local media player for sourceType 2 or 3.
                // Web-player songs are left untouched here. 30221 is the matching resume.
                page.isAdLoaded = false;
                if (page.currentSong != null && (page.currentSong.sourceType == 3 || page.currentSong.sourceType == 2))
                {
                    MyService.mediaPlayer.pause();
                }
                break;

            case 30223: 
            {
                // Switches to the search tab before building the page, so the content page opened
                // from a playlist's id and name appears under that tab. 30224 does the same with
                // the DJ id and name.
                page.showSearchTab();
                Playlist s = (Playlist)msg.obj;
                String g = s.name;
                ContentPage re = page.openVectorPage(s.id, "vector", 0, s.name);
                MixerBoxUtils.showContentPage(page, s.id, re, "vector", g);
                break;
            }

            case 30224: 
            {
                page.showSearchTab();
                Playlist s = (Playlist)msg.obj;
                String g = s.djName;
                ContentPage re = page.openVectorPage(s.djId, "dj", 0, s.djName);
                MixerBoxUtils.showContentPage(page, s.djId, re, "dj", g);
                break;
            }

            case 30225: 
                page.openHistory((String)msg.obj);
                break;

            case 30214: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.togglePlayback(false);
                    }
                });
                break;

            case 30202: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.handlePlaybackEnd();
                    }
                });
                break;

            case 30215: 
                // With no queue there is nothing to advance. In repeat mode 2 the index wraps
                // modulo the queue size, e.g. index 4 of 5 becomes 0, before playNextTrack is
                // called with true and 2.
                if (page.playQueue == null)
                    break;
                if (mode == 2 && page.playQueue != null && page.playQueue.size() > 0)
                    page.queueIndex = (page.queueIndex + 1) % page.playQueue.size();
                page.playNextTrack(true, 2);
                break;

            case 30216: 
                // Within the first five units of seekPosition this goes to the previous song.
                // Later it restarts the current one by seeking to 0. For example, 12 restarts the
                // song and 3 goes back.
                if (page.seekPosition < 5)
                {
                    if (mode == 2 && page.playQueue != null && page.playQueue.size() > 0)
                    {
                        page.queueIndex--;
                        // Wraps backwards, so stepping back from index 0 lands on the last queue
                        // entry.
                        if (page.queueIndex == -1)
                            page.queueIndex = page.playQueue.size() - 1;
                    }
                    page.playAdjacentSong(2);
                } else
                if (page.playerService != null)
                    page.playerService.loadUrlPreferApi("javascript:seekTo(0)");
                break;

            case 30217: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        try
                        {
                            SongOptionsDialog popup;
                            popup = new SongOptionsDialog(page, page.currentSong);
                            // Soft input mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the dialog window
                            // resizes when the keyboard opens. Any exception while building or
                            // showing the dialog is turned into a retry-later toast.
                            popup.show().getWindow().setSoftInputMode(16);
                        }
                        catch (Exception ex)
                        {
                            MixerBoxUtils.showToast(page,page.getResources().getString(R.string.try_again_later), 0, new boolean[0]);
                        }
                    }
                });
                break;

            case 30219: 
                // Resets adReady and re-enables the PageHandler reload cycle before the player
                // HTML page is reloaded into the service.
                page.adReady = false;
                handlerStopped = false;
                if (page.playerService != null)
                    page.playerService.loadUrlPreferApi("http://static.music-app.example/android/yt_android.min.b.v12.html");
                break;

            case 30242: 
                page.runOnUiThread(new Runnable() {
                    public final void run()
                    {
                        page.showRedirectDialog((String)msg.obj);
                    }
                });
                break;
            }
        }

        public CommandHandler(MainPage page)
        {
            pageRef = new WeakReference<MainPage>(page);
        }

        private final WeakReference<MainPage> pageRef;

    }

    /**
     * Listens for ACTION_HEADSET_PLUG, whose "state" extra is 0 on unplug. Only that value is
     * acted on; a missing extra defaults to -1 and is ignored.
     */
    final class HeadsetReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG"))
                switch (intent.getIntExtra("state", -1))
                {
                case 0:
                    // On tab 1 the web player is paused by script. Otherwise the local media
                    // player is paused, but only if it is currently playing. Both paths record the
                    // paused state on the service when it is bound.
                    if (currentTab == 1)
                    {
                        if (playerService != null)
                            playerService.loadUrlPreferApi("javascript:pauseVideo()");
                        if (playerService != null)
                            playerService.setPausedState(true);
                    } else
                    if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying())
                    {
                        MyService.mediaPlayer.pause();
                        if (playerService != null)
                            playerService.setPausedState(true);
                    }
                    break;
                }
        }

        private HeadsetReceiver()
        {
        }

    }

    int displayHeight;
    public boolean isAdLoaded;
    int pageIndex;
    public boolean adReady;
    public Song currentSong;
    public boolean isLoggedIn;
    /**
     * Shared repeat mode: 2 means one song repeats, 1 means the playlist repeats, and 0 is the
     * value before the first toggle. In repeat mode 2, next and previous step queueIndex
     * explicitly with wrap-around.
     */
    public static int mode = 0;
    static int launchCount = 0;
    public PlaylistTab playlistTab;
    public String defaultTab = Constants.TABS[0];
    RelativeLayout rootLayout;
    /**
     * Binder to the window player service. It is null until bound, which is why nearly every
     * command checks it first.
     */
    public WindowPlayerService.PlayerBinder playerService;
    LinearLayout bottomBar;
    boolean isFirstLaunch2 = true;
    /**
     * Static shuffle on/off state toggled by command 30228. Because it is static, it persists
     * across page instances.
     */
    public static boolean isPaused2 = false;
    /**
     * Position within playQueue. Commands 30215 and 30216 keep it within 0..size-1 by wrapping at
     * both ends.
     */
    public int queueIndex;
    /**
     * When true, PageHandler stops rescheduling its 30-second player page reload.
     */
    public static boolean handlerStopped = false;
    final String logTag;
    public Playlist currentPlaylist;
    int shuffleOrderSize;
    /**
     * Position handed to the player scripts as the cue/load start and compared against 5 to choose
     * between a previous song and a restart.
     */
    public int seekPosition;
    int pendingCount;
    public ArrayList<Song> playQueue;
    /**
     * Value 1 selects the web player path for headset pauses and makes command 30236 load rather
     * than cue.
     */
    public int currentTab;

}
