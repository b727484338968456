/*
 * Animation listener that makes the shared window view fully opaque as soon as an animation
 * starts, and does nothing on end or repeat.
 */
package lanmevia.mb32b.services;

import android.view.animation.Animation;

final class WindowPlayerService$10
  implements Animation.AnimationListener
{
  final WindowPlayerService this$0;
  
  WindowPlayerService$10(WindowPlayerService service)
  {
    this$0 = service;
  }
  
  public final void onAnimationEnd(Animation animation) {}
  
  public final void onAnimationRepeat(Animation animation) {}
  
  public final void onAnimationStart(Animation animation)
  {
    // This undoes the 0.01 alpha that the other listener may set.
    WindowPlayerService.windowView.setAlpha(1.0F);
  }
}
