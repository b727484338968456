/*
 * Animation listener that, once an animation ends, sets the shared window view to 0.01 alpha, but
 * only while the service's isTransparent flag is set.
 */
package lanmevia.mb32b.services;

import android.view.animation.Animation;

final class WindowPlayerService$11
  implements Animation.AnimationListener
{
  final WindowPlayerService this$0;
  
  WindowPlayerService$11(WindowPlayerService service)
  {
    this$0 = service;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    if (this$0.isTransparent)
    {
      // At 0.01 the view is nearly invisible but not fully so.
      WindowPlayerService.windowView.setAlpha(0.01F);
    }
  }
  
  public final void onAnimationRepeat(Animation animation) {}
  
  public final void onAnimationStart(Animation animation) {}
}
