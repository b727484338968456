// Replacement for the push SDK's REST response handler (the SDK is not part of this build): the
// answer of one call to the push server, as its body text.
package unnamed;

public interface RestResponseHandler {
    void onSuccess(String response);

    void onFailure(String response);
}
