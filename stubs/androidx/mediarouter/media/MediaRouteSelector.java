// Stand-in for AndroidX MediaRouter's MediaRouteSelector (members under the shrunk names the app
// calls): the set of control categories a route must offer. c is the empty selector, d() tells
// whether a selector is empty, Builder.b adds a category and Builder.c builds.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    public static final MediaRouteSelector c = new MediaRouteSelector(Collections.<String>emptyList());

    final List<String> categories;

    MediaRouteSelector(List<String> categories) {
        this.categories = categories;
    }

    public boolean d() {
        return categories.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaRouteSelector && categories.equals(((MediaRouteSelector) other).categories);
    }

    @Override
    public int hashCode() {
        return categories.hashCode();
    }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        public Builder b(String category) {
            if (category == null) {
                throw new IllegalArgumentException("category must not be null");
            }
            if (!categories.contains(category)) {
                categories.add(category);
            }
            return this;
        }

        public MediaRouteSelector c() {
            return categories.isEmpty() ? MediaRouteSelector.c
                    : new MediaRouteSelector(Collections.unmodifiableList(new ArrayList<>(categories)));
        }
    }
}
