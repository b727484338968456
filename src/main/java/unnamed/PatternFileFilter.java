/*
 * Accepts files whose name contains a match for the regex anywhere, because find is used rather
 * than a full match; for example, the pattern log accepts app.log.1.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.Regex;

public final class PatternFileFilter implements FileFilter {
    public final Regex pattern;

    public PatternFileFilter(Regex compiledPattern) {
        this.pattern = compiledPattern;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        Preconditions2.checkNotNullValue(file, "it");
        String name = file.getName();
        Preconditions2.checkNotNullValue(name, "it.name");
        return this.pattern.toPattern().matcher(name).find();
    }
}
