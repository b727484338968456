/*
 * Wallpaper service whose only job is to create a WallpaperEngine bound to this service whenever
 * the system asks for an engine.
 */
package lanmevia.mb32.services;

import android.service.wallpaper.WallpaperService;

import unnamed.WallpaperEngine;

public class LiveWallPaperService extends WallpaperService {
    public LiveWallPaperService() {
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(LiveWallPaperService.this);
    }
}
