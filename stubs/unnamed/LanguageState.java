// Replacement for the push SDK's device language provider (the SDK is not part of this build):
// the language of the device locale.
package unnamed;

import java.util.Locale;

public final class LanguageState {
    public static final LanguageState current = new LanguageState();

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
