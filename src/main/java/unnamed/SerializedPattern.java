package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class SerializedPattern implements Serializable {
    public final String pattern;
    public final int flags;

    public SerializedPattern(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    /**
     * On deserialization the pattern is recompiled from its text and flags, and a Kotlin Regex
     * is returned in place of this object.
     */
    private final Object readResolve() {
        Pattern compile = Pattern.compile(this.pattern, this.flags);
        return new Regex(compile);
    }
}
