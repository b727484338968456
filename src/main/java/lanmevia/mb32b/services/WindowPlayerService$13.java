/*
 * Animation listener that finishes a window animation by pinning the bottom panel to the parent's
 * bottom edge, showing it, restoring the window state and setting the window view's tag to 0.
 */
package lanmevia.mb32b.services;

import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class WindowPlayerService$13
  implements Animation.AnimationListener
{
  final WindowPlayerService val$service;
  final MotionEvent val$motionEvent;
  
  WindowPlayerService$13(WindowPlayerService service)
  {
    val$service = service;
    val$motionEvent = null;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    // Here -2 is WRAP_CONTENT for both width and height.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
    // Align to the parent's bottom edge.
    layoutParams.addRule(12, -1);
    val$service.bottomPanel.setLayoutParams(layoutParams);
    // A value of 0 is View.VISIBLE, so the panel shows again once its new layout is set.
    val$service.bottomPanel.setVisibility(0);
    WindowPlayerService.restoreWindowState(val$service);
    WindowPlayerService.windowView.setTag(Integer.valueOf(0));
    if (val$motionEvent != null) {
      WindowPlayerService.windowView.dispatchTouchEvent(val$motionEvent);
    }
  }
  
  public final void onAnimationRepeat(Animation animation) {}
  
  public final void onAnimationStart(Animation animation) {}
}
