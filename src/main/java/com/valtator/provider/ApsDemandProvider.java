/*
 * Keeps four ad slots that each preload an ad for one placement, and attaches the ready ads'
 * parameters to outgoing auction requests under the "aps" ext key. The constructor sets up the SDK
 * and builds the slots, and each slot starts loading at once. addImpressionParams picks slots that
 * hold an ad and are not already in a request. It matches each slot's placement type against the
 * request's interstitial, video or banner formats and marks the chosen slots as requesting. The
 * returned listener clears those marks on any outcome and, on an "aps" win, reloads the winning
 * slot.
 */
package com.valtator.provider;

import android.content.Context;

import com.valtator.openrtb.impression.AndroidFormat;
import com.valtator.request.AdResponse;
import com.valtator.request.DemandProvider;
import com.valtator.request.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApsAd;
import unnamed.ApsConfig;
import unnamed.ApsLoadListener;
import unnamed.ApsLoader;
import unnamed.ApsPlacement;
import unnamed.ApsSdk;
import unnamed.AuctionRequest;
import unnamed.ImpressionParamsProvider;
import unnamed.StateHolder;

public class ApsDemandProvider implements DemandProvider, ImpressionParamsProvider {
    /**
     * Fixed at four entries; the constructor fills each index from the placements argument.
     */
    public final ApsSlot[] slots = new ApsSlot[4];

    public static final class ApsSlot {
        /**
         * The ad, loader and requesting fields are volatile, so a write made on one thread is
         * visible to readers on other threads.
         */
        public volatile ApsAd ad;
        public volatile ApsLoader loader;
        public final ApsPlacement placement;
        public final StateHolder<Boolean> available = new StateHolder<>();
        /**
         * True while this slot's ad is part of a pending auction, which stops reuse; the listener
         * from addImpressionParams clears it.
         */
        public volatile boolean requesting;

        public ApsSlot(ApsPlacement placement) {
            // Must be TRUE before load runs, because load returns early otherwise.
            available.set(Boolean.TRUE);
            this.placement = placement;
            load();
        }

        public final void load() {
            // At most one load runs at a time, and none while an ad is held; a null or FALSE
            // availability also skips loading.
            if (!Boolean.TRUE.equals(available.get()) || loader != null || ad != null) return;
            loader = new ApsLoader();
            loader.setPlacement(placement);
            loader.setListener(new ApsLoadListener() {
                @Override
                public void onLoaded(ApsAd ad) {
                    // Once ad is set, load does nothing until the ad is cleared again after a win.
                    ApsSlot.this.ad = ad;
                    loader = null;
                }

                @Override
                public void onError() {
                    // Only the loader is cleared, so the next addImpressionParams call on this
                    // slot retries the load.
                    ApsSlot.this.loader = null;
                }
            });
            loader.loadAd();
        }
    }

    @Override
    public RequestListener addImpressionParams(AuctionRequest.Builder request) {
        List<Map<String, ?>> params = new ArrayList<>(slots.length);
        List<ApsSlot> requested = new ArrayList<>(slots.length);
        for (ApsSlot slot : slots) {
            if (slot.requesting) continue;
            // With no ad yet, the slot starts or continues loading and adds nothing this round.
            if (slot.ad == null) {
                slot.load();
                continue;
            }
            switch (slot.placement.type) {
                case INTERSTITIAL:
                    // An interstitial slot needs both an interstitial request (position 7) and
                    // banner formats, and it is sent as banner params.
                    if (request.interstitial && request.formats != null) {
                        slot.requesting = true;
                        requested.add(slot);
                        params.add(slot.ad.toBannerParams());
                    }
                    break;
                case VIDEO:
                    if (request.video) {
                        slot.requesting = true;
                        requested.add(slot);
                        params.add(slot.ad.toVideoParams());
                    }
                    break;
                default:
                    if (request.formats != null) {
                        for (AndroidFormat format : request.formats) {
                            // Needs an exact width and height match; the break adds the slot only
                            // once even if several formats match.
                            if (format.w == slot.placement.width && format.h == slot.placement.height) {
                                slot.requesting = true;
                                requested.add(slot);
                                params.add(slot.ad.toBannerParams());
                                break;
                            }
                        }
                    }
            }
        }
        // When no slot qualifies, the request is left unchanged and null is returned, so no
        // listener is attached.
        if (!params.isEmpty()) {
            request.ext.put("aps", params);
            return new RequestListener() {
                @Override
                public void onAdResponse(AdResponse response) {
                    // Marks are cleared first, for every response, so the slots can join later
                    // requests.
                    for (ApsSlot slot : requested) slot.requesting = false;
                    if ("aps".equals(response.network) && response.placementId != null) {
                        // Only the first slot whose placement won is reloaded
                        for (ApsSlot slot : requested) {
                            // A substring check: a placementId containing this slot's id counts as
                            // a win.
                            if (response.placementId.contains(slot.placement.id)) {
                                // The ad must be cleared first, because load returns early while
                                // an ad is held.
                                slot.ad = null;
                                slot.load();
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onAdError(int code, Throwable cause) {
                    for (ApsSlot slot : requested) slot.requesting = false;
                }
            };
        }
        return null;
    }

    public ApsDemandProvider(Context context, String apiKey, ApsPlacement... placements) {
        ApsSdk.initialize(apiKey, context.getApplicationContext());
        ApsSdk.setVersions(new String[]{"1.0", "2.0", "3.0"});
        ApsSdk.setConfig(ApsConfig.DEFAULT);
        // placements needs at least four entries, or an ArrayIndexOutOfBoundsException is thrown;
        // entries past the fourth are ignored.
        for (int i = 0; i < 4; i++) slots[i] = new ApsSlot(placements[i]);
    }
}
