/*
 * Redraws the live wallpaper by posting one frame-drawing runnable to a handler: visibility and
 * surface changes queue it, while hiding and surface loss cancel it.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper's engine (LiveWallPaperService): whenever the wallpaper becomes visible or
 * its surface changes, it posts drawRunnable (ActionRunnable kind 12), which draws one frame.
 */
public final class WallpaperEngine extends WallpaperService.Engine {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The no-argument Handler binds to the looper of the thread that creates the engine.
     */
    public final Handler handler = new Handler();
    public final ActionRunnable drawRunnable = new ActionRunnable(this, 12);

    public WallpaperEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService.
        service.super();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Removing first keeps at most one pending frame from this callback, and a hidden
        // wallpaper gets none.
        handler.removeCallbacks(drawRunnable);
        if (visible) {
            handler.post(drawRunnable);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        handler.post(drawRunnable);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Pending frames are dropped so that none draws on a surface that is gone.
        handler.removeCallbacks(drawRunnable);
    }
}
