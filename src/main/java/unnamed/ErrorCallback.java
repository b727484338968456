/*
 * Callback with one method that receives an Exception.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception e);
}
