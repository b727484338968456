/*
 * Read-only list over the groups of a regex Matcher held in Config.primary, where index 0 is the
 * whole match. Lookups with non-String values return at once without a search.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherGroupList extends ReadOnlyList {
    public final Config matchHolder;

    public MatcherGroupList(Config config) {
        this.matchHolder = config;
    }

    @Override
    public int getSize() {
        // groupCount leaves out group 0, hence the +1; e.g. the pattern (a)(b) gives size 3.
        return ((Matcher) this.matchHolder.primary).groupCount() + 1;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }

    @Override
    public Object get(int i) {
        // A group that took no part in the match comes back null from Matcher and is reported as
        // "".
        String group = ((Matcher) this.matchHolder.primary).group(i);
        return group != null ? group : "";
    }
}
