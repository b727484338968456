/*
 * Opens Android app assets for requests whose URI has the file scheme and android_asset as its
 * first path segment. b accepts or rejects a request by that test. e opens the named asset through
 * the Context's AssetManager and wraps its bytes in an Okio Source inside an f5.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.util.List;

import okio.Okio;
import okio.Source;

public final
class AssetUriRequestHandler extends fs0 {
    public final Object assetLock;
    public final Context context;
    public AssetManager assetManager;

    public AssetUriRequestHandler(Context context) {
        this.context = context;
        this.assetLock = new Object();
    }

    @Override
    public final boolean b(wr0 request) {
        Uri uri = request.c;
        if ("file".equals(uri.getScheme())) {
            List<String> pathSegments = uri.getPathSegments();
            if (!pathSegments.isEmpty()) {
                if ("android_asset".equals(pathSegments.get(0))) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final f5 e(wr0 request, int flags) throws IOException {
        // Double-checked lazy fetch: the unlocked test skips the lock once the field is set, and
        // the locked retest keeps two racing threads from both assigning it.
        if (this.assetManager == null) {
            synchronized (this.assetLock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }

        // strip the "file:///android_asset/" prefix
        Source source = Okio.source(this.assetManager.open(request.c.toString().substring(22)));
        return new f5(source, 2);
    }
}
