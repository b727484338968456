// Replacement for the push SDK's internal privacy-consent hook (the SDK is not part of this
// build), under the name the app's code implements.
package unnamed;

public interface Notifier {
    void setPrivacyConsent();
}
