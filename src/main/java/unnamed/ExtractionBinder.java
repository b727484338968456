/*
 * Binder that holds the ExtractionForegroundService it was built with, in a public field, for
 * whoever receives this binder.
 */
package unnamed;

import android.os.Binder;

import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public final class ExtractionBinder extends Binder
{
    public final ExtractionForegroundService service;
    
    public ExtractionBinder(final ExtractionForegroundService service) {
        this.service = service;
    }
}
