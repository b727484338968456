/*
 * Abstract base for controllers with start, stop and release hooks; the constructor hands this,
 * before subclass fields are set, to a new ControllerHelper.
 */
package unnamed;

public abstract class BaseController {

    public MediaBrowserHelper delegate;
    public final ControllerHelper helper;

    public BaseController() {
        this.helper = new ControllerHelper(this);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void release();
}
