package com.valtator.request;

import android.content.Context;

import com.valtator.openrtb.impression.AndroidFormat;

import unnamed.AuctionRequest;
import unnamed.Banner;
import unnamed.BannerValidation;
import unnamed.ImpressionValidation;
import unnamed.Video;
import unnamed.VideoValidation;

public interface BidRequest {
    /**
     * Shared array returned by defaultPlaybackMethods; changing its contents changes the default
     * for every request.
     */
    int[] DEFAULT_PLAYBACK_METHOD = { 2 };

    /**
     * Create a request instance given an {@code Activity} {@code Context} reference
     *
     * @param context current device {@code Context}
     */
    static BidRequest withContext(Context context) {
        return new BidRequest() {
            // Captured once when the instance is created; later display changes such as rotation
            // are not reflected.
            public final AndroidFormat deviceSize = new AndroidFormat(
                    context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels
            );

            public final AndroidFormat[] interstitialFormats = AndroidFormat.loadDefaultInterstitialSizes(context);

            @Override
            public AndroidFormat deviceSize() {
                return deviceSize;
            }

            @Override
            public AndroidFormat[] interstitialFormats() {
                return interstitialFormats;
            }
        };
    }

    AndroidFormat deviceSize();

    AndroidFormat[] interstitialFormats();

    default boolean allowInsecure() {
        return false;
    }

    default int[] defaultPlaybackMethods() {
        return DEFAULT_PLAYBACK_METHOD;
    }

    /**
     * Creates an {@code AuctionRequest.Builder} populated from the given parameters.
     * @param adUnit the identifier of this request.
     * @param width the video width.
     * @param height the video height.
     * @param position the ad position; {@code 7} marks the request as interstitial.
     * @param bidFloor the floor applied to the impression.
     * @param formats the list of {@code AndroidFormat} supported in this request.
     * @param bannerBidFloor the floor applied to banner bids.
     * @param video if {@code true} the request will contain an imp object with a video object.
     * @param videoBidFloor the floor applied to video bids.
     * @param playbackMethods {@code int} array representing supported video playback methods.
     * @param skippable if {@code true} the video object is marked as skippable.
     * @param allowInsecure if `true`, http resources can appear in the markup.
     * @return a partially populated {@code AuctionRequest.Builder} instance.
     */
    static AuctionRequest.Builder buildAdRequest(
            String adUnit, int width, int height, int position, float bidFloor,
            AndroidFormat[] formats, float bannerBidFloor,
            boolean video, float videoBidFloor,
            int[] playbackMethods, boolean skippable, boolean allowInsecure
    ) {
        AuctionRequest.Builder builder = new AuctionRequest.Builder(adUnit);

        // With null formats no banner object is added and builder.formats is not assigned, so
        // ApsDemandProvider skips its banner and interstitial slots.
        if (formats != null) {
            Banner.Builder bannerBuilder = new Banner.Builder();
            bannerBuilder.banner.put("api", new int[]{3, 5});
            if (formats.length > 0) {
                // A list of formats is only sent for two or more sizes. One size goes out as w and
                // h alone, and an empty array yields a banner with neither.
                if (formats.length > 1) {
                    bannerBuilder.banner.put("format", formats);
                }
                bannerBuilder.banner.put("w", formats[0].w);
                bannerBuilder.banner.put("h", formats[0].h);
            }
            bannerBuilder.banner.put("pos", position);
            // Compared exactly, so only a floor of 2.0 is never sent. For example, 2.5 is sent
            // as given.
            float bannerFloor = bannerBidFloor;
            if (bannerFloor != 2) {
                // In strict mode negative floors are omitted. In lenient mode any floor outside
                // the 2.x range is sent as given, negatives included.
                if (!BannerValidation.INSTANCE.lenient.get()) {
                    if (bannerBidFloor >= 0.0F) {
                        if (bannerFloor != 2) {
                            bannerBuilder.banner.put("bidfloor", bannerBidFloor);
                        } else {
                            Banner.Builder.class.getName();
                            String.format("Omitting %s %s %d", "bidfloor", '=', 2);
                        }
                    } else {
                        Banner.Builder.class.getName();
                        String.format("Omitting %s %s %d", "bidfloor", '<', 0);
                    }
                } else {
                    bannerBuilder.banner.put("bidfloor", bannerBidFloor);
                }
            }
            builder.imp.put("banner", bannerBuilder.banner);
            builder.formats = formats;
        }

        if (video) {
            Video.Builder videoBuilder = new Video.Builder();
            videoBuilder.video.put("w", width);
            videoBuilder.video.put("h", height);
            videoBuilder.video.put("pos", position);
            videoBuilder.video.put("protocols", new int[]{2, 5, 3, 6});
            videoBuilder.video.put("playbackmethod", playbackMethods);
            // Compared exactly, so only a floor of 3.0 is never sent; 3.5 is sent as given.
            if (videoBidFloor != 3.0F) {
                if (!VideoValidation.INSTANCE.lenient.get()) {
                    if (videoBidFloor >= 0.0F) {
                        if (videoBidFloor != 3.0F) {
                            videoBuilder.video.put("bidfloor", videoBidFloor);
                        } else {
                            Video.Builder.class.getName();
                            String.format("Omitting %s %s %d", "bidfloor", '=', 3);
                        }
                    } else {
                        Video.Builder.class.getName();
                        String.format("Omitting %s %s %d", "bidfloor", '<', 0);
                    }
                } else {
                    videoBuilder.video.put("bidfloor", videoBidFloor);
                }
            }
            // skip is always set for skippable video; skipmin and skipafter of 0 are added only in
            // lenient mode.
            if (skippable) {
                videoBuilder.video.put("skip", 1);
                if (VideoValidation.INSTANCE.lenient.get()) {
                    videoBuilder.video.put("skipmin", 0);
                    videoBuilder.video.put("skipafter", 0);
                } else {
                    Video.class.getName();
                    String.format("Omitting %s %s %d", "skipmin", 121, 0);
                    Video.class.getName();
                    String.format("Omitting %s %s %d", "skipafter", 121, 0);
                }
            }
            // ApsDemandProvider reads this flag to decide whether video slots may bid.
            builder.video = true;
            builder.imp.put("video", videoBuilder.video);
        }

        // Position 7 sets both the OpenRTB instl field and the builder flag used by
        // ApsDemandProvider.
        if (position == 7) {
            builder.interstitial = true;
            builder.imp.put("instl", 1);
        }

        // The same exact comparison applies here: only an impression floor of 1.0 is never sent,
        // so 1.99 is sent as given.
        float impressionFloor = bidFloor;
        if (impressionFloor != 1) {
            if (!ImpressionValidation.INSTANCE.lenient.get()) {
                if (bidFloor >= 0.0F) {
                    if (impressionFloor != 1) {
                        builder.imp.put("bidfloor", bidFloor);
                    } else {
                        AuctionRequest.Builder.class.getName();
                        String.format("Omitting %s %s %d", "bidfloor", '=', 1);
                    }
                } else {
                    AuctionRequest.Builder.class.getName();
                    String.format("Omitting %s %s %d", "bidfloor", '<', 0);
                }
            } else {
                builder.imp.put("bidfloor", bidFloor);
            }
        }

        // secure is only written when insecure markup is allowed; otherwise the key is absent.
        if (allowInsecure) builder.imp.put("secure", 0);

        return builder;
    }
}
