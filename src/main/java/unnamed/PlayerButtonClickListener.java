/*
 * Click handler for a floating player window service, with one instance per button and actionId
 * choosing what a click does. Most actions log the click through the service, switch the player
 * mode or view visibility, and send a Message with a fixed what-code over the service's messenger,
 * swallowing any send failure. The quality action builds an overlay list dialog from the service's
 * tags, and the fullscreen action rewrites the player window's layout params to fill the screen in
 * landscape. Starting an activity goes through a wrapper that logs the call and skips a null
 * intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.safedk.android.utils.Logger;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class PlayerButtonClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; values 0 to 15 have their own cases, and any other value sends
    * message 30228.
    */
   public final int actionId;
   public final WindowPlayerService service;

   public PlayerButtonClickListener(WindowPlayerService service, int actionId) {
      this.actionId = actionId;
      this.service = service;
   }

   @Override
   public final void onClick(View view) {
      // index first holds the switch value, and case 1 later reuses it as the loop counter.
      int index = this.actionId;
      Message message;
      WindowPlayerService playerService;
      int count;
      switch(index) {
         case 0:
            // The message is obtained with no handler; Messenger.send delivers it to the handler
            // the messenger wraps.
            message = Message.obtain(null, 30219);
            playerService = this.service;

            // A failed send, such as a RemoteException, is swallowed, so the switch text is still
            // hidden after a failed send.
            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }

            this.service.switchText.setVisibility(View.GONE);
            break;
         case 1:
            WindowPlayerService.logButtonClick(this.service, view);
            // Without tags, the click only shows the try_again_later string as a toast and builds
            // no dialog.
            if (this.service.unusedTags == null) {
               AppUtils.showToast(this.service, this.service.getResources().getString(R.string.try_again_later), 1);
            } else {
               this.service.setPlayerMode();
               // Any earlier dialog is dismissed first, so repeated clicks do not leave two
               // dialogs on screen.
               Dialog previousDialog = this.service.fastBrowseDialog;
               if (previousDialog != null) {
                  previousDialog.dismiss();
               }

               playerService = this.service;
               String[] tags = playerService.unusedTags;
               String title = playerService.sourceTitle;
               // The dialog theme comes from a ContextThemeWrapper around the service, since the
               // service itself is the only context here.
               AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(playerService, android.R.style.Theme_Material_Light_Dialog));
               ArrayAdapter adapter = new ThemedStringAdapter(playerService, playerService, tags, title);
               count = tags.length;

               // Tags are added in array order, so a row's adapter position equals its index in
               // tags.
               for(index = 0; index < count; ++index) {
                  String tag = tags[index];
                  String label = tag;
                  // Show the mapped label for known tags
                  if (VideoQualityConstants.qualityList.contains(tag)) {
                     // The label is taken from the same index in qualityLabels, so the two tables
                     // must stay aligned; a tag at qualityList index 2 shows qualityLabels[2].
                     label = VideoQualityConstants.qualityLabels[VideoQualityConstants.qualityList.indexOf(tag)];
                  }

                  adapter.add(label);
               }

               builder.setNegativeButton(R.string.dialog_cancel, null);
               // DialogClickHandler with kind 1 receives row clicks, while the cancel button has
               // no listener and only closes the dialog.
               builder.setAdapter(adapter, new DialogClickHandler(playerService, 1));
               Dialog dialog = builder.create();
               // A service has no activity window token, so the dialog window is given the overlay
               // type from WindowTypeHelper.
               dialog.getWindow().setType(WindowTypeHelper.overlayWindowType());
               // When MyApplication.enabled is false, the window token is set to
               // MyApplication.binder instead.
               if (!MyApplication.enabled) {
                  WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                  attributes.token = MyApplication.binder;
                  dialog.getWindow().setAttributes(attributes);
               }

               // The dialog is stored before it is shown so that the next click can dismiss it.
               playerService.fastBrowseDialog = dialog;
               dialog = this.service.fastBrowseDialog;
               if (dialog != null) {
                  dialog.show();
               }

               // The HD hint flag is stored as true once the quality dialog has been opened.
               SettingsCache.putBoolean(this.service, "hasshowhdhinttext", true);
            }
            break;
         case 2:
            WindowPlayerService.logButtonClick(this.service, view);
            this.service.setPlayerMode();
            break;
         case 3:
            WindowPlayerService.logButtonClick(this.service, view);
            WindowPlayerService.returnToMainPage(this.service);
            break;
         case 4:
            WindowPlayerService.logButtonClick(this.service, view);
            AppUtils.logEvent(this.service, null, "BackToNoramlBtnClicked");
            // An analytics event is logged before fast browse is stopped.
            this.service.stopFastBrowse();
            break;
         case 5:
            WindowPlayerService.logButtonClick(this.service, view);
            // Pocket mode: the lock layout and the swipe-to-unlock text become visible before the
            // player mode is set.
            this.service.lockLayout.setVisibility(View.VISIBLE);
            this.service.sliderText.setText(this.service.getResources().getString(R.string.swipe_to_unlock));
            this.service.sliderText.setVisibility(View.VISIBLE);
            // Unlike the other cases, this one passes true to setPlayerMode, after the lock views
            // are already visible.
            this.service.setPlayerMode(true);
            AppUtils.logAction(null, "action:click_pocket_mode_button");
            message = Message.obtain(null, 30233);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }

            // Both lock hint flags are stored as true together after the message is sent.
            SettingsCache.putBoolean(this.service, "hasshowlockhint", true);
            SettingsCache.putBoolean(this.service, "hasshowlockhinttext", true);
            break;
         // Cases 6 and 7 only hide a hint layout; they log nothing and send no message.
         case 6:
            this.service.lockScreenHintLayout.setVisibility(View.GONE);
            break;
         case 7:
            this.service.hdHintLayout.setVisibility(View.GONE);
            break;
         case 8:
            WindowPlayerService.logButtonClick(this.service, view);
            this.service.setPlayerMode();
            // The note dialog is cancelled only when it exists and is showing, so a null or hidden
            // dialog is left alone.
            if (this.service.noteDialog != null && this.service.noteDialog.isShowing()) {
               this.service.noteDialog.cancel();
            }

            message = Message.obtain(null, 30217);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }

            Intent intent = new Intent();
            intent.setClass(this.service, MainPage.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a non-activity context such as a service.
            intent.setFlags(268435456);
            // Goes through the wrapper below, which returns without starting anything when the
            // intent is null.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.service, intent);
            break;
         case 9:
            WindowPlayerService.logButtonClick(this.service, view);
            this.service.closePlayer();
            message = Message.obtain(null, 30241);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         case 10:
            WindowPlayerService.logButtonClick(this.service, view);
            if (view.getId() == R.id.mainpage_videoplayer_btn_fullscreen) {
               // State 3 is what the else branch sets on entering fullscreen, so a second click
               // restores the normal icon, sizes and player.
               if (this.service.playerState == 3) {
                  AppUtils.setButtonImage(R.drawable.ic_fullscreen, this.service.fullscreenButton, 8);
                  this.service.updateLayoutSizes();
                  this.service.restorePlayer();
               } else {
                  this.service.isZoomed = false;
                  AppUtils.setButtonImage(R.drawable.ic_minimize, this.service.fullscreenButton, 8);
                  this.service.showNoteDialog(true);
                  if (this.service.noteDialog != null && this.service.noteDialog.isShowing()) {
                     this.service.noteDialog.cancel();
                  }

                  this.service.setPlayerState(3);
                  this.service.updateControlsVisibility();
                  count = this.service.getResources().getIdentifier("status_bar_height", "dimen", "android");
                  if (count > 0) {
                     this.service.getResources().getDimensionPixelSize(count);
                  }

                  // -1 is MATCH_PARENT and RelativeLayout.TRUE; rules 14 and 10 are
                  // CENTER_HORIZONTAL and ALIGN_PARENT_TOP, so the video container fills its
                  // parent from the top.
                  RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
                  containerParams.addRule(14, -1);
                  containerParams.addRule(10, -1);
                  WindowPlayerService.videoContainer.setLayoutParams(containerParams);
                  playerService = this.service;
                  // Expand the player window to cover the whole screen in landscape
                  WindowManager.LayoutParams windowParams = playerService.playerLayoutParams;
                  // Gravity 51 is TOP|LEFT (48 | 3), so x and y of 0 pin the window to the
                  // top-left corner; width and height of -1 are MATCH_PARENT, and
                  // screenOrientation 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
                  windowParams.gravity = 51;
                  windowParams.x = 0;
                  windowParams.y = 0;
                  windowParams.height = -1;
                  windowParams.width = -1;
                  windowParams.flags = 16779016;
                  windowParams.screenOrientation = 6;
                  // Editing the LayoutParams fields does not move the window by itself, so these
                  // assignments must come before updateWindowLayouts.
                  playerService.updateWindowLayouts();
                  // 0 is View.VISIBLE: while the tap hint is hidden, the web view gets the overlay
                  // touch listener, and while it shows, the listener is removed.
                  if (this.service.tapHintLayout.getVisibility() != 0) {
                     WindowPlayerService.webView.setOnTouchListener(this.service.overlayTouchListener);
                  } else {
                     WindowPlayerService.webView.setOnTouchListener(null);
                  }

                  this.service.panelBackground.setVisibility(View.GONE);
                  this.service.isZoomed = false;
               }
            } else if (view.getId() == R.id.mainpage_videoplayer_btn_return_fullscreen && this.service.isZoomed) {
               WindowPlayerService.toggleZoom(this.service);
            }
            break;
         // Cases 11, 12 and 13 only send their message code, without logging the click.
         case 11:
            message = Message.obtain(null, 30215);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         case 12:
            message = Message.obtain(null, 30214);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         case 13:
            message = Message.obtain(null, 30216);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         case 14:
            WindowPlayerService.logButtonClick(this.service, view);
            message = Message.obtain(null, 30229);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         case 15:
            WindowPlayerService.logButtonClick(this.service, view);
            this.service.setPlayerMode();
            if (this.service.noteDialog != null && this.service.noteDialog.isShowing()) {
               this.service.noteDialog.cancel();
            }

            message = Message.obtain(null, 30218);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
            break;
         // Every actionId below 0 or above 15 lands here.
         default:
            WindowPlayerService.logButtonClick(this.service, view);
            message = Message.obtain(null, 30228);
            playerService = this.service;

            try {
               playerService.messenger.send(message);
            } catch (Exception ignored) {
            }
      }

   }

   /**
    * Logs the call, then starts the activity from the given context unless the intent is null.
    */
   public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      context.startActivity(intent);
   }
}
