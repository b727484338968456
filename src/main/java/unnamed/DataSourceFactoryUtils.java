/*
 * Static helper that returns whatever the given factory's c() call yields.
 */
package unnamed;

public abstract class DataSourceFactoryUtils
{
	public static com.applovin.exoplayer2.k.i createDataSource(com.applovin.exoplayer2.k.t.b dataSourceFactory)
	{
		return dataSourceFactory.c();
	}
}
