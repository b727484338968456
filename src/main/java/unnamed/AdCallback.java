package unnamed;

/**
 * What AdManager reports banner and native ad events to. The main screen's BannerAdController is
 * the only implementation; AdManager casts back to it for the calls it makes.
 */
public interface AdCallback {
}
