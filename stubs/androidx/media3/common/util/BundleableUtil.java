// Replacement for media3's BundleableUtil (androidx.media3 is not served): rebuilds a list of
// objects from their bundles, under the shrunk name the program calls. The list type is the
// program's own copy of Guava's ImmutableList, which media3 uses.
package androidx.media3.common.util;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

import java.util.List;

import unnamed.ArrayImmutableList;
import unnamed.ImmutableList;

public final class BundleableUtil {
    private BundleableUtil() {
    }

    /** Each bundle rebuilt by the creator, in order. */
    public static ImmutableList a(Bundleable.Creator creator, List bundles) {
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.fromBundle((Bundle) bundles.get(i));
        }
        return new ArrayImmutableList(items, items.length);
    }
}
