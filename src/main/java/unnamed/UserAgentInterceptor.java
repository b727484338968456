/*
 * OkHttp interceptor that rebuilds each outgoing request with an added User-Agent header, then
 * passes it on down the chain. The header is a fixed CommonLib prefix followed by the device's
 * default WebView user agent, taken from the host's context.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor
{
	public final AdUnit host;

	public UserAgentInterceptor(AdUnit adFetcher)
	{
		this.host = adFetcher;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain)
			throws IOException
	{
		AdUnit host = this.host;
		Preconditions2.checkNotNullParameter(host, "this$0");
		Preconditions2.checkNotNullParameter(chain, "chain");
		Request original = chain.request();
		Request.Builder requestBuilder = original.newBuilder();
		// addHeader appends rather than replaces, so a request that already has a User-Agent ends
		// up with two values.
		requestBuilder.addHeader("User-Agent", "CommonLib/11211 " + WebSettings.getDefaultUserAgent((Context) host.context));
		return chain.proceed(requestBuilder.build());
	}
}
