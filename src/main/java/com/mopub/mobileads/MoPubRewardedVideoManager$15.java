/*
 * Maps MoPubNetworkError.Reason ordinals to case numbers 1 to 4 in a table that a static
 * initializer fills once when the class loads.
 */
package com.mopub.mobileads;

import com.mopub.network.MoPubNetworkError;

    public class MoPubRewardedVideoManager$15 {
        /**
         * The array has one slot per Reason constant, and any slot not assigned below keeps Java's
         * default of 0.
         */
        public static final int[] $SwitchMap$com$mopub$network$MoPubNetworkError$Reason = new int[MoPubNetworkError.Reason.values().length];

        static  {
            // Each assignment is guarded on its own, so a NoSuchFieldError leaves that slot at 0
            // and the remaining slots are still filled. The order is ordinal 1 to case 1, then
            // ordinal 0 to 2, ordinal 3 to 3, and ordinal 2 to 4.
            try  {
                $SwitchMap$com$mopub$network$MoPubNetworkError$Reason[1] = 1;
            }
            catch (NoSuchFieldError localNoSuchFieldError) {}
            try  {
                $SwitchMap$com$mopub$network$MoPubNetworkError$Reason[0] = 2;
            }
            catch (NoSuchFieldError localNoSuchFieldError) {}
            try  {
                $SwitchMap$com$mopub$network$MoPubNetworkError$Reason[3] = 3;
            }
            catch (NoSuchFieldError localNoSuchFieldError) {}
            try  {
                $SwitchMap$com$mopub$network$MoPubNetworkError$Reason[2] = 4;
            }
            catch (NoSuchFieldError localNoSuchFieldError) {}
        }
    }
