/*
 * Reads the running package's version code from the package manager on the first request and
 * serves the cached value afterwards, logging an error if the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Caches the version code of the current app.
 */
public final class AppVersionProvider
{

	public static final LogTag LOG = new LogTag("PackageStateCache", 1);
	public int cachedVersionCode = -1;
	public final Context context;

	public AppVersionProvider(Context context)
	{
		this.context = context;
	}

	/**
	 * Retrieves the version code of the current package.
	 */
	public final synchronized int getVersionCode()
	{
		// The value -1 means "not read yet". A failed lookup leaves it at -1, so the call returns
		// -1 and tries again next time. The method is synchronized, so concurrent first calls
		// cannot race on the field.
		if (cachedVersionCode == -1)
		{
			try
			{
				PackageInfo version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				cachedVersionCode = version.versionCode;
			} catch (PackageManager.NameNotFoundException nnfe)
			{
				LOG.error("The current version of the app could not be retrieved");
			}
		}
		return cachedVersionCode;
	}
}
