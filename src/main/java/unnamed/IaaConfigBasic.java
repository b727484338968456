/*
 * Holds the five values of a web-page ad; every field is final, so a config never changes once it
 * is built.
 */
package unnamed;

/**
 * A web-page full-page ad: the page, the header title and the optional colours (null keeps the
 * layout's own) of the header text, header and close button.
 */
public final class IaaConfigBasic extends ParsedIaaConfig {

    public final String url;
    public final String title;
    public final String titleColor;
    public final String headerColor;
    public final String closeColor;

    public IaaConfigBasic(String url, String title, String titleColor, String headerColor, String closeColor) {
        this.url = url;
        this.title = title;
        this.titleColor = titleColor;
        this.headerColor = headerColor;
        this.closeColor = closeColor;
    }
}
