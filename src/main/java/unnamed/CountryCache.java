/*
 * A static slot for the country code, null until some source sets it.
 */
package unnamed;

/**
 * The country code once one source has given it; AppUtils.getCountryCode reads it first.
 */
public final class CountryCache {
    public static String cachedCountry;

    private CountryCache() {
    }
}
