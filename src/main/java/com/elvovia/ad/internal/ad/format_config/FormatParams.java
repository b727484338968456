/*
 * Per-format settings of an ad. AdSelector treats format ordinal 0 or 1 as supported only when
 * layout is non-null, and ordinal 2 or 3 only when fullscreen is non-null; type and flags are only
 * stored here.
 */
package com.elvovia.ad.internal.ad.format_config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenConfig;

public final class FormatParams {
    public final int type;
    @Nullable public final CustomLayoutConfig layout;
    @Nullable public final FullscreenConfig fullscreen;
    @NonNull public final int flags;

    public FormatParams(
            final int type,
            @Nullable final CustomLayoutConfig layout,
            @Nullable final FullscreenConfig fullscreen,
            final @NonNull int flags) {
        this.type = type;
        this.layout = layout;
        this.fullscreen = fullscreen;
        this.flags = flags;
    }
}
