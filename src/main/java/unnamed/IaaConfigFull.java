/*
 * Carries every setting of an image ad in final fields, turning the config's seconds into a
 * millisecond countdown and taking the event label from the variant, so readers need no conversion
 * of their own.
 */
package unnamed;

/**
 * An image full-page ad: the image, the accept button (text, colours, style, size in sp, 0 keeps
 * the layout's), the cancel button's colours, the store link it leads to, how long the cancel
 * button waits and whether the link opens by itself when that time is over.
 */
public final class IaaConfigFull extends ParsedIaaConfig {

    public final String imageUrl;
    public final String buttonText;
    public final String buttonTextColor;
    public final String buttonColor;
    public final String cancelTextColor;
    public final String cancelButtonColor;
    public final String link;
    public final String buttonTextStyle;
    public final int buttonTextSize;
    // The minimum display time in milliseconds; 0 when the config gives none (-1).
    public final long countdownMillis;
    public final boolean autoRedirect;
    public final IaaVariantInfo variantInfo;
    // The label the ad's events are logged under.
    public final String eventLabel;

    /** minDisplayDuration is in seconds, -1 for none. */
    public IaaConfigFull(String imageUrl, String buttonText, String buttonTextColor, String buttonColor,
                         String cancelTextColor, String cancelButtonColor, String link, String buttonTextStyle,
                         int buttonTextSize, int minDisplayDuration, boolean autoRedirect, IaaVariantInfo variantInfo) {
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.buttonTextColor = buttonTextColor;
        this.buttonColor = buttonColor;
        this.cancelTextColor = cancelTextColor;
        this.cancelButtonColor = cancelButtonColor;
        this.link = link;
        this.buttonTextStyle = buttonTextStyle;
        this.buttonTextSize = buttonTextSize;
        // Only a positive duration counts: 5 gives 5000 ms, while 0 and -1 both give 0. The 1000L
        // makes the product a long before it is stored.
        this.countdownMillis = minDisplayDuration > 0 ? minDisplayDuration * 1000L : 0L;
        this.autoRedirect = autoRedirect;
        this.variantInfo = variantInfo;
        // With no variant info the label stays null. Otherwise it is the promotion's name, read
        // once here, so a later change to variantInfo.name does not reach it.
        this.eventLabel = variantInfo != null ? variantInfo.name : null;
    }
}
