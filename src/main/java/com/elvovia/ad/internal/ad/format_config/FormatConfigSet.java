/*
 * Holds a format id, a label and that format's config items. The constructor swaps a null items
 * list for a new empty ArrayList, so items is never null after construction; a non-null list is
 * kept as given, not copied.
 */
package com.elvovia.ad.internal.ad.format_config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.FormatConfigItem;

import java.util.ArrayList;
import java.util.List;

public final class FormatConfigSet {

    public final int formatId;

    @Nullable
    public final List<FormatConfigItem> items;

    @NonNull
    public final String label;

    public FormatConfigSet(final int formatId, @Nullable ArrayList<FormatConfigItem> items,
            @NonNull final String label) {
        this.formatId = formatId;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.label = label;
    }
}
