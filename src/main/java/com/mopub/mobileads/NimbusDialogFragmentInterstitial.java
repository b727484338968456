/*
 * Adapts an ad manager to the mediation SDK's custom interstitial contract. loadInterstitial reads
 * the position name, countdowns and bid floors from server extras, builds a bid request and starts
 * a load into an inflated container. The inner listener receives the result, checks it and reports
 * either loaded or no-fill. showInterstitial then puts the prepared view in a dialog fragment and
 * renders it. The activity and manager are static, set by init and shared by every instance, so
 * init must run before any load or show. Ad events and dialog dismissal flow back through the
 * inner listener to the mediation callbacks and to event logging.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valtator.openrtb.impression.AndroidFormat;
import com.valtator.request.AdRequest;
import com.valtator.request.AdResponse;
import com.valtator.request.BidRequest;

import java.util.Map;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.MixerBoxUtils;

import org.json.JSONObject;

import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.AdListener;
import unnamed.AdRequestFactory;
import unnamed.NimbusAdManager;
import unnamed.NimbusSettings;

public class NimbusDialogFragmentInterstitial extends CustomEventInterstitial{
    /**
     * Static and shared across instances: its fragment manager hosts every dialog, and it is the
     * context passed to every log call.
     */
    private static AppCompatActivity mActivity;

    private CustomEventInterstitialListener mInterstitialListener;
    private NimbusAdLoadedListener mNimbusAdLoadedListener;

    private static NimbusAdManager nimbusAdManager;
    private AdRequest<?> request;
    private RelativeLayout relativeLayout;
    private View adView;
    /**
     * Created anew on each successful showInterstitial; ad event 9 dismisses whichever dialog was
     * stored last.
     */
    private NimbusAdDialogFragment adDialogFragment;

    private String mPositionName;
    private float videoBidFloor, impressionBidFloor, bannerBidFloor;
    private int staticCountdownSecond, videoCountdownSecond;

    private static final String KEY_EXTRA_POSITION_NAME = "position_name";

    private static final String KEY_EXTRA_VIDEO_BID_FLOOR = "videoBidFloor";
    private static final String KEY_EXTRA_IMPRESSION_BID_FLOOR = "impressionBidFloor";
    private static final String KEY_EXTRA_BANNER_BID_FLOOR = "bannerBidFloor";
    private static final String KEY_EXTRA_STATIC_COUNTDOWN = "static_countdown";
    private static final String KEY_EXTRA_VIDEO_COUNTDOWN = "video_countdown";


    /**
     * Must be called before loadInterstitial and showInterstitial, since both dereference the
     * static activity and manager. Calling it again replaces both for every instance.
     */
    public static void init(AppCompatActivity activity) {
        mActivity = activity;
        nimbusAdManager = new NimbusAdManager(mActivity);
    }

    /**
     * Each call replaces the listener, inflates a fresh view and re-reads every setting, so values
     * from an earlier load never carry over. A missing key keeps its default. An unparsable value
     * falls back to the same default through the catch block: for example, static_countdown "abc"
     * makes parseInt throw and leaves 3.
     */
    @Override
    protected void loadInterstitial(Context context, CustomEventInterstitialListener interstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        StringBuilder sb = new StringBuilder("loadInterstitial");
        sb.append(serverExtras);
        mInterstitialListener = interstitialListener;
        mNimbusAdLoadedListener = new NimbusAdLoadedListener();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the view stays unattached until showInterstitial hands
        // it to the dialog. relativeLayout is both the container the ad loads into and the size
        // reference for fitAdView.
        adView = inflater.inflate(lanmevia.mb32b.R.layout.nimbus_interstitial, null);
        relativeLayout = adView.findViewById(lanmevia.mb32b.R.id.rl_nimbus);

        mPositionName = "MB Android";
        // Only containsKey is checked, so a key that is present with a null value sets the name to
        // null.
        if (serverExtras.containsKey(KEY_EXTRA_POSITION_NAME)) {
            mPositionName = serverExtras.get(KEY_EXTRA_POSITION_NAME);
        }

        staticCountdownSecond = 3;
        if (serverExtras.containsKey(KEY_EXTRA_STATIC_COUNTDOWN)) {
            try {
                staticCountdownSecond = Integer.parseInt(serverExtras.get(KEY_EXTRA_STATIC_COUNTDOWN));
            } catch (Exception e) {
                staticCountdownSecond = 3;
            }
        }

        videoCountdownSecond = 5;
        if (serverExtras.containsKey(KEY_EXTRA_VIDEO_COUNTDOWN)) {
            try {
                videoCountdownSecond = Integer.parseInt(serverExtras.get(KEY_EXTRA_VIDEO_COUNTDOWN));
            } catch (Exception e) {
                videoCountdownSecond = 5;
            }
        }

        videoBidFloor = 3f;
        // A key present with a null value also lands on the default, because parseFloat(null)
        // throws NullPointerException and the broad catch takes it.
        if (serverExtras.containsKey(KEY_EXTRA_VIDEO_BID_FLOOR)) {
            try {
                videoBidFloor = Float.parseFloat(serverExtras.get(KEY_EXTRA_VIDEO_BID_FLOOR));
            } catch (Exception e) {
                videoBidFloor = 3f;
            }
        }

        impressionBidFloor = 1f;
        if (serverExtras.containsKey(KEY_EXTRA_IMPRESSION_BID_FLOOR)) {
            try {
                impressionBidFloor = Float.parseFloat(serverExtras.get(KEY_EXTRA_IMPRESSION_BID_FLOOR));
            } catch (Exception e) {
                impressionBidFloor = 1f;
            }
        }

        bannerBidFloor = 2f;
        if (serverExtras.containsKey(KEY_EXTRA_BANNER_BID_FLOOR)) {
            try {
                bannerBidFloor = Float.parseFloat(serverExtras.get(KEY_EXTRA_BANNER_BID_FLOOR));
            } catch (Exception e) {
                bannerBidFloor = 2f;
            }
        }

        BidRequest bidRequest = BidRequest.withContext(context);

        new NimbusSettings().setFormat(NimbusSettings.Format.DEFAULT);
        AdRequestFactory.Builder builder = fillInterstitialAdWithPrice(bidRequest, mPositionName, true, true,
                videoBidFloor, bannerBidFloor, impressionBidFloor);
        // The returned handle is what onAdLoaded reads the response from and what onInvalidate
        // cancels. Results arrive through mNimbusAdLoadedListener.
        request = nimbusAdManager.loadAd(builder, relativeLayout, mNimbusAdLoadedListener);
    }

    /**
     * Uses the device width and height as the ad size, so the request asks for a full-screen slot.
     * The only caller enables both banner and video.
     */
    private AdRequestFactory.Builder fillInterstitialAdWithPrice(BidRequest bidRequest, String positionName, boolean enableBanner, boolean enableVideo, float videoBidFloor, float bannerBidFloor, float impressionBidFloor) {
        AndroidFormat deviceSize = bidRequest.deviceSize();

        return BidRequest.buildAdRequest(positionName,
                deviceSize.w,
                deviceSize.h,
                7,
                impressionBidFloor,
                bidRequest.interstitialFormats(),
                bannerBidFloor,
                enableBanner,
                videoBidFloor,
                bidRequest.defaultPlaybackMethods(),
                enableVideo,
                bidRequest.allowInsecure());
    }

    /**
     * Does nothing unless a load succeeded and the listener was not invalidated. adReady becomes
     * true only after onAdLoaded accepts a video or static response.
     */
    @Override
    protected void showInterstitial() {
        if (mNimbusAdLoadedListener != null) {
            if (mNimbusAdLoadedListener.getAdReady()) {
                adDialogFragment = new NimbusAdDialogFragment();
                // Any dismissal of the dialog routes to adClose, which closes the controller and
                // tells the mediation listener. The null check covers a dismissal that happens
                // after onInvalidate.
                adDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (mNimbusAdLoadedListener != null)
                            mNimbusAdLoadedListener.adClose();
                    }
                });
                adDialogFragment.setDialogView(adView);
                // The countdown depends on ad type: video uses video_countdown (default 5), and
                // anything else uses static_countdown (default 3).
                adDialogFragment.setCountSec(mNimbusAdLoadedListener.getCountdownStartNumber());
                adDialogFragment.show(mActivity.getSupportFragmentManager(), "nimbus_fragment");
                // Runs after show is queued. adShow renders only while adReady is still true.
                mNimbusAdLoadedListener.adShow();
            }
        }
    }

    /**
     * Dropping the listener turns later showInterstitial calls into no-ops and keeps the dismiss
     * callback from reaching adClose. The request is then cancelled.
     */
    @Override
    protected void onInvalidate() {
        if (mNimbusAdLoadedListener != null) {
            mNimbusAdLoadedListener = null;
        }
        request.cancel();
    }

    /**
     * As an inner class it shares the outer instance's request, countdowns, position name and
     * dialog. adReady gates show: it is set true on a valid load and cleared on no-fill,
     * impression and close.
     */
    class NimbusAdLoadedListener implements AdListener {
        private Boolean adReady = false;
        private AdController adController;

        private String adType = "";
        /**
         * These values remain if no response ever arrives.
         */
        private int bidInCents = -1;
        private String network = "";

        private NimbusAdLoadedListener() { }

        // Scales the ad view to fit inside the container once it has been laid out
        private void fitAdView() {
            View adView = adController.getView();
            if (adView == null) return;

            // Scaling waits for a layout change because view sizes are zero before layout.
            adView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    float xScale = relativeLayout.getWidth() / (float) v.getWidth();
                    float yScale = relativeLayout.getHeight() / (float) v.getHeight();
                    // The smaller factor keeps the aspect ratio and fits both sides. For a 320x480
                    // view in a 1080x1920 container, xScale is 3.375 and yScale is 4.0, so both
                    // axes scale by 3.375 to give 1080x1620.
                    float min = Math.min(xScale, yScale);
                    v.setScaleX(min);
                    v.setScaleY(min);
                    // Removed after its first call, so the scaling runs once per loaded ad.
                    v.removeOnLayoutChangeListener(this);
                }
            });
        }

        @Override
        public void onAdLoaded(AdController controller) {
            adController = controller;

            // With no request handle there is no response to read, so this case is logged as
            // RequestNull and reported as no fill.
            if (request == null) {
                JSONObject logObject = new JSONObject();
                try {
                    logObject.put("type", "RequestNull");
                    logObject.put("positionName", mPositionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MixerBoxUtils.logEvent(mActivity, "NimbusAdNoFill", logObject);
                noFill();
                return;
            }
            AdResponse response = request.response();
            if (response != null) {
                // Copied into fields so the event listener, the logs and getCountdownStartNumber
                // can read them later.
                adType = response.type;
                bidInCents = response.bidInCents;
                network = response.network;

                fitAdView();

                // The listener and the scaling are attached before the type check below, so they
                // are also in place on a response that the check then rejects.
                adController.getEventListeners().add(new AdEventListener() {
                    @Override
                    public void onAdEvent(int event) {
                        // Event 1 starts playback. Event 2 reports shown, logs the impression and
                        // clears adReady, so a second showInterstitial does nothing. Event 3
                        // reports a click. Event 9 dismisses the dialog, which in turn runs
                        // adClose.
                        if (event == 1) {
                            adStart();
                        } else if (event == 2) {
                            if (mInterstitialListener != null)
                                mInterstitialListener.onInterstitialShown();

                            JSONObject logObject = new JSONObject();
                            try {
                                logObject.put("network", network);
                                logObject.put("adType", adType);
                                logObject.put("positionName", mPositionName);
                                logObject.put("bidInCents", bidInCents);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MixerBoxUtils.logEvent( mActivity,"NimbusAdImpression", logObject);

                            adReady = false;
                        } else if (event == 3) {
                            if (mInterstitialListener != null)
                                mInterstitialListener.onInterstitialClicked();
                        } else if (event == 9) {
                            adDialogFragment.dismiss();
                        }
                    }
                });

                // Only "video" and "static" are accepted. Any other type, including the empty
                // default, ends as no fill.
                if (!adType.equals("video") && !adType.equals("static")) {
                    StringBuilder sb = new StringBuilder("adResponse type : ");
                    sb.append("not correct type : ");
                    sb.append(adType);
                    JSONObject logObject = new JSONObject();
                    try {
                        logObject.put("type", "NotCorrectType");
                        logObject.put("adResponse_type", adType);
                        logObject.put("positionName", mPositionName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MixerBoxUtils.logEvent( mActivity,"NimbusAdNoFill", logObject);
                    noFill();
                    return;
                }

                adReady = true;

                // The extra load log, with foreground and player state, is sent only when the
                // activity is a MainPage. The player counts as not shown when the panel is null or
                // reports itself hidden.
                if (mActivity instanceof MainPage) {
                    MainPage mainPage =(MainPage)mActivity;
                    String adType = this.adType;
                    String positionName = mPositionName;
                    String network = this.network;
                    int bidIncents = bidInCents;
                    boolean isPlayerNotShown = mainPage.playerPanel == null || !mainPage.playerPanel.outer.isPlayerShown();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adType", adType);
                        jsonObject.put("isForeground", mainPage.isForeground);
                        jsonObject.put("isPlayerNotShown", isPlayerNotShown);
                        jsonObject.put("positionName", positionName);
                        jsonObject.put("network", network);
                        jsonObject.put("bidIncents", bidIncents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MixerBoxUtils.logEvent(mainPage, "NimbusInterstitialLoaded", jsonObject);
                }

                // Loaded is reported last, after adReady is true, so a showInterstitial called
                // from this callback finds the ad ready.
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialLoaded();
                }
            }else {
                JSONObject logObject = new JSONObject();
                try {
                    logObject.put("type", "adResponseNull");
                    logObject.put("positionName", mPositionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MixerBoxUtils.logEvent( mActivity,"NimbusAdNoFill", logObject);
                noFill();
            }
        }

        /**
         * Every load error reaches the mediation layer as no fill. The error code is kept only in
         * the log.
         */
        @Override
        public void onAdError(int errorcode, Throwable throwable) {
            JSONObject logObject = new JSONObject();
            try {
                logObject.put("type", "onAdError");
                logObject.put("errorcode", errorcode);
                logObject.put("positionName", mPositionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MixerBoxUtils.logEvent( mActivity,"NimbusAdNoFill", logObject);
            noFill();
        }

        /**
         * The common failure path for a null request, a null response, an unaccepted type and load
         * errors.
         */
        private void noFill(){
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
            adReady = false;
        }

        private void adRender() {
            if (adController != null) {
                adController.render();
            }
        }

        private void adStart() {
            if (adController != null) {
                adController.start();
            }
        }

        /**
         * Renders only while ready, so once an impression or close has cleared adReady nothing is
         * rendered again.
         */
        private void adShow() {
            if (adReady) {
                adRender();
            }
        }

        /**
         * adReady is cleared first, so even without a controller a later show does nothing.
         * Dismissed is reported only when a controller exists.
         */
        private void adClose() {
            adReady = false;

            if (adController != null) {
                adController.close();

                if (mInterstitialListener != null)
                    mInterstitialListener.onInterstitialDismissed();
            }
        }

        /**
         * Boxed, but initialized to false and only ever assigned literals, so unboxing at the
         * caller never meets null.
         */
        private Boolean getAdReady() {
            return adReady;
        }

        private int getCountdownStartNumber() {
            if (adType.equals("video"))
                return videoCountdownSecond;
            else
                return staticCountdownSecond;
        }
    }

}
