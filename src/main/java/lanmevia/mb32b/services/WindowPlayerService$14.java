/*
 * Animation listener that, when the animation ends, restores the window state through
 * restoreWindowState and sets the shared window view's tag back to 0.
 */
package lanmevia.mb32b.services;

import android.view.MotionEvent;
import android.view.animation.Animation;

final class WindowPlayerService$14
  implements Animation.AnimationListener
{
  final WindowPlayerService val$service;
  final MotionEvent val$motionEvent;
  
  WindowPlayerService$14(WindowPlayerService service)
  {
    val$service = service;
    val$motionEvent = null;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    // Unlike the other end listener, this one leaves the bottom panel's layout and visibility
    // unchanged.
    WindowPlayerService.restoreWindowState(val$service);
    WindowPlayerService.windowView.setTag(Integer.valueOf(0));
    if (val$motionEvent != null) {
      WindowPlayerService.windowView.dispatchTouchEvent(val$motionEvent);
    }
  }
  
  public final void onAnimationRepeat(Animation animation) {}
  
  public final void onAnimationStart(Animation animation) {}
}
