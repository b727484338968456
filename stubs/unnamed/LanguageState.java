// Replacement for the push SDK's device language provider (the SDK is not part of this build); the
// program only names its shared instance.
package unnamed;

public final class LanguageState {
    public static final LanguageState current = new LanguageState();
}
