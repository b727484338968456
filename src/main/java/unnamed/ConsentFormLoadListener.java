/*
 * Single-method callback that receives a wv error when a consent form load fails.
 */
package unnamed;

public interface ConsentFormLoadListener {
    void onConsentFormLoadFailure(wv error);
}
