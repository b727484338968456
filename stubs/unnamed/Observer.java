// Replacement for the push SDK's internal language provider (the SDK is not part of this build),
// under the name the app's code implements.
package unnamed;

public interface Observer {
    String getOsLanguage();
}
