/*
 * Accepts only file names that start with the prefix plus a hyphen and end in ".apk"; with prefix
 * "base", "base-x.apk" passes and "base.apk" does not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkPrefixFilter implements FilenameFilter
{
    public final String prefix;
    
    public ApkPrefixFilter(final String prefix) {
        this.prefix = prefix;
    }
    
    @Override
    public final boolean accept(final File file, String string) {
        return string.startsWith(String.valueOf(this.prefix).concat("-")) && string.endsWith(".apk");
    }
}
