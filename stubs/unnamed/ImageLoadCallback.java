/*
 * Replacement for the image loader's completion callback (see RequestSpec): told on the main
 * thread whether the image reached its target.
 */
package unnamed;

public interface ImageLoadCallback {
    void onSuccess();

    void onError();
}
