/*
 * Handles touches on the floating player window and on the song list; mode picks the behaviour and
 * owner is the service or fragment whose state is read and changed. Modes 0 to 3 act on a
 * WindowPlayerService: they log button releases, drag the player up and down, remap taps while
 * zoomed, and move the minimized player over a drop zone that closes it. Any other mode acts on a
 * SongFragment and turns swipe-to-refresh on or off with the list's scroll position. The owner is
 * cast by mode, so it must be of the type that mode expects.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.graphics.Color;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final ComponentCallbacks owner;
    public final int mode;

    public PlayerTouchListener(ComponentCallbacks component, int mode) {
        this.mode = mode;
        this.owner = component;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // Only the release is logged, and returning false leaves the view to handle the
                // click itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    WindowPlayerService.logButtonClick((WindowPlayerService) owner, view);
                }
                return false;
            case 1:
                WindowPlayerService player = (WindowPlayerService) owner;
                // For the static webView this is false, so apart from drag moves its touches are
                // not consumed here and reach the web content.
                boolean nonWebControl = view != WindowPlayerService.webView;
                // A touch the gesture detector recognises is turned into a click on views other
                // than the web view, not into a drag step.
                if (!player.gestureDetector.onTouchEvent(event)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The drag start pairs the window's y with the finger's raw screen y, so
                        // each later move adds the finger's travel to the starting position.
                        player.savedY = player.playerLayoutParams.y;
                        player.dragStartY = event.getRawY();
                    } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            float rawY = event.getRawY();
                            float startY = player.dragStartY;
                            // Releasing after a downward drag of more than an eighth of the screen
                            // switches to player mode, so with screenHeight 1600 the finger must
                            // travel more than 200 px; a shorter drag snaps back through
                            // restorePlayer.
                            if (rawY - startY > player.screenHeight / 8) {
                                player.setPlayerMode();
                            } else {
                                player.restorePlayer();
                            }
                        }
                    } else {
                        int i = player.savedY + (int) (event.getRawY() - player.dragStartY);
                        // Clamped at 0 so the window can't be dragged above the top of the screen.
                        if (i < 0) i = 0;
                        player.playerLayoutParams.y = i;
                        player.updateWindowLayouts();
                        return true;
                    }
                } else if (nonWebControl) {
                    view.performClick();
                }
                return nonWebControl;
            case 2:
                WindowPlayerService s = (WindowPlayerService) owner;
                // Move events, and all touches while canAnimate is false, are consumed and never
                // reach the view.
                if (s.canAnimate && event.getAction() != MotionEvent.ACTION_MOVE) {
                    if (s.gestureDetector.onTouchEvent(event)) {
                        // Coordinates are remapped only for events the detector recognised while
                        // zoomed, and before the view receives them.
                        if (s.isZoomed) {
                            // Map the touch from the scaled player area back onto the full view
                            float x = ((event.getX() - ((((1F - s.widthScale) * view.getWidth()) / 2F))) / (s.widthScale * view.getWidth()));
                            float y = (event.getY() / (s.heightScale * view.getHeight()));
                            // Clamping to 0..1 pins touches outside the scaled area to its nearest
                            // edge: with view width 1000 and widthScale 0.5 the area runs from 250
                            // to 750, so x = 500 gives (500 - 250) / 500 = 0.5 and lands at 500,
                            // while x = 100 gives a negative value and clamps to 0.
                            if (x > 1F) {
                                x = 1F;
                            } else if (x < 0F) {
                                x = 0F;
                            }
                            if (y > 1F) {
                                y = 1F;
                            } else if (y < 0F) {
                                y = 0F;
                            }
                            event.setLocation(x * view.getWidth(), y * view.getHeight());
                        }
                    }
                    return false;
                }
                return true;
            case 3:
                WindowPlayerService overlayService = (WindowPlayerService) owner;
                // While the lock layout is showing, touches are consumed unless power-save mode is
                // on.
                if (overlayService.lockLayout != null && overlayService.lockLayout.getVisibility() == View.VISIBLE) {
                    return !overlayService.isPowerSave;
                } else if (overlayService.gestureDetector.onTouchEvent(event)) {
                    AppUtils.logEvent(overlayService, null, "EnlargePlayer");
                    overlayService.restorePlayer();
                    WindowPlayerService.overlayLayout.setVisibility(View.INVISIBLE);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    overlayService.savedX = overlayService.playerLayoutParams.x;
                    overlayService.savedY = overlayService.playerLayoutParams.y;
                    overlayService.dragStartX = event.getRawX();
                    overlayService.dragStartY = event.getRawY();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Both axes are clamped so the whole padded player stays on screen;
                    // screenWidth 1080 and paddedWidth 300 limit x to 780.
                    int x = overlayService.savedX + (int) (event.getRawX() - overlayService.dragStartX);
                    int y2 = overlayService.savedY + (int) (event.getRawY() - overlayService.dragStartY);
                    if (x < 0) x = 0;
                    if (y2 < 0) y2 = 0;
                    if (x + overlayService.paddedWidth > overlayService.screenWidth) {
                        x = overlayService.screenWidth - overlayService.paddedWidth;
                    }
                    if (y2 + overlayService.paddedHeight > overlayService.screenHeight) {
                        y2 = overlayService.screenHeight - overlayService.paddedHeight;
                    }
                    overlayService.playerLayoutParams.x = x;
                    overlayService.playerLayoutParams.y = y2;
                    overlayService.updateWindowLayouts();
                    // The zone colour changes once the player's bottom edge plus bottomMargin
                    // comes within 10 px of the overlay's top, which is the same test that closes
                    // the player on release.
                    if (overlayService.playerLayoutParams.y + overlayService.paddedHeight + overlayService.bottomMargin > overlayService.overlayLayoutParams.y - 10) {
                        WindowPlayerService.overlayLayout.setBackgroundColor(Color.parseColor("#dd9a1717"));
                    } else {
                        WindowPlayerService.overlayLayout.setBackgroundColor(Color.parseColor("#dd37b9eb"));
                    }
                    WindowPlayerService.overlayLayout.setVisibility(View.VISIBLE);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    WindowPlayerService.overlayLayout.setVisibility(View.INVISIBLE);
                    if (overlayService.playerLayoutParams.y + overlayService.paddedHeight + overlayService.bottomMargin > overlayService.overlayLayoutParams.y - 10) {
                        AppUtils.logEvent(overlayService, null, "ExitPlayer");
                        overlayService.closePlayer();
                        // After the player closes, a message with code 30241 is sent through the
                        // service's messenger, and a failed send is ignored.
                        Message msg = Message.obtain();
                        msg.what = 30241;
                        try {
                            overlayService.messenger.send(msg);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Releasing outside the zone stores this spot as the minimized position.
                        overlayService.minimizedX = overlayService.playerLayoutParams.x;
                        overlayService.minimizedY = overlayService.playerLayoutParams.y;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                SongFragment fragment = (SongFragment) owner;
                SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                boolean atTop;
                // Refresh stays off for local song lists.
                if (!fragment.isLocal) {
                    // Pull-to-refresh is only allowed while the list is scrolled to the top
                    int scrollY;
                    View firstChild;
                    if (fragment.songListView.getCount() != 0 && (firstChild = fragment.songListView.getChildAt(0)) != null) {
                        // The offset assumes all rows have the same height: first visible position
                        // 0 with top at -20 gives 20 and disables refresh, while top 0 gives 0 and
                        // enables it.
                        scrollY = -firstChild.getTop() + firstChild.getHeight() * fragment.songListView.getFirstVisiblePosition();
                    } else {
                        scrollY = 0;
                    }
                    atTop = scrollY == 0;
                } else {
                    atTop = false;
                }
                refreshLayout.setEnabled(atTop);
                // Returning false lets the list scroll normally.
                return false;
        }
    }
}
