/*
 * Request configuration that holds an app id, which is checked with Preconditions2.checkNotNull
 * before it is stored.
 */
package unnamed;

public final class AppIdConfig2 extends AdRequestBase {
	public final String appId;

	public AppIdConfig2(String appId) {
		Preconditions2.checkNotNull(appId, "appId");
		this.appId = appId;
	}
}
