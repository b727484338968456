/*
 * Adds one required, non-null application id, checked at construction, to AdRequestBase.
 */
package unnamed;

public final class AppIdConfig extends AdRequestBase {
    public final String appId;

    public AppIdConfig(String appId) {
        super();
        Preconditions2.checkNotNullParameter(appId, "appId");
        this.appId = appId;
    }
}
