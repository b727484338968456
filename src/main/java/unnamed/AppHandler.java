/*
 * Dispatches messages in one of three ways, chosen by the mode fixed at construction. Mode 0
 * handles message 1 by counting artists from the device music library, or by starting a Facebook
 * login, before opening the next page, sharing that state through static fields on MixerBox. Mode
 * 2 runs image requests: it cancels one whose target was collected, delivers finished bitmaps to
 * every waiting request, and resumes paused requests from the memory cache or by resubmitting
 * them. Mode 3 reposts a message to itself every second.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lanmevia.mb32.MixerBox;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppHandler extends Handler {
   /**
    * Selects the branch in handleMessage; only 0, 2 and 3 have their own behaviour, and any other
    * value falls to the default Handler handling.
    */
   public final int mode;

   public AppHandler(Looper looper, int mode) {
      super(looper);
      this.mode = mode;
   }

   /**
    * The no-argument Handler constructor binds to the looper of the calling thread, so this must
    * be built on a thread that has one.
    */
   public AppHandler(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public void handleMessage(Message message) {
      switch (mode) {
         case 0:
            super.handleMessage(message);
            if (message.what == 1) {
               // A negative scan state selects the local library scan; otherwise the Facebook
               // check or plain navigation runs.
               if (MixerBox.musicScanState < 0) {
                  Context context = MixerBox.instance;
                  Cursor cursor = null;
                  try {
                     String[] projection = {"artist", "title"};
                     // Appending LIMIT to the sort order caps the provider query at 200 rows
                     // sorted by title, and only rows marked as music are read.
                     cursor = context.getContentResolver()
                             .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music != 0",
                             null, "title LIMIT 200");
                     int count = cursor.getCount();
                     JSONObject countInfo = new JSONObject();
                     try {
                        countInfo.put("count", count);
                     } catch (JSONException e) {
                     }
                     // The count is logged before the loop, so a library with no music still sends
                     // an event with count 0.
                     AppUtils.logJsonEvent(context, countInfo, "UserMp3Count");
                     if (count > 0) {
                        cursor.moveToFirst();
                        for (int i = 0; i < count; i++) {
                           String artist = cursor.getString(0);
                           cursor.getString(1);
                           if (artist != null && artist.length() > 0) {
                              // Lowercasing with a fixed locale merges case variants into one key:
                              // rows by Adele, ADELE and Muse give {adele=2, muse=1}.
                              String key = artist.toLowerCase(Locale.ENGLISH);
                              if (MixerBox.favArtists.containsKey(key)) {
                                 HashMap favArtists = MixerBox.favArtists;
                                 favArtists.put(key, ((Integer) favArtists.get(key)).intValue() + 1);
                              } else {
                                 MixerBox.favArtists.put(key, 1);
                              }
                           }
                           cursor.moveToNext();
                        }
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     e.toString();
                     e.toString();
                  } finally {
                     if (cursor != null) {
                        cursor.close();
                     }
                  }
                  if (MixerBox.extras == null) {
                     MixerBox.extras = new Bundle();
                  }
                  // The map is attached even when the scan failed or found nothing.
                  MixerBox.extras.putSerializable("fav_artists", MixerBox.favArtists);
                  AppUtils.navigateToPage(MixerBox.instance, false, MixerBox.extras, false);
               } else if (MixerBox.useFacebook) {
                  if (MixerBox.extras == null) {
                     MixerBox.extras = new Bundle();
                  }
                  AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                  String emptyToken = "";
                  // A missing token is treated like an empty one, so the user just moves on
                  // without logging in.
                  if (TextUtils.isEmpty(currentAccessToken == null ? "" : currentAccessToken.getToken())) {
                     AppUtils.navigateToPage(MixerBox.instance, false, MixerBox.extras, false);
                  } else {
                     MixerBox mixerBox = MixerBox.instance;
                     AccessToken accessToken = AccessToken.getCurrentAccessToken();
                     SettingsCache.putString(mixerBox, "facebooktoken", accessToken != null ? accessToken.getToken() : emptyToken);
                     MixerBox loginContext = MixerBox.instance;
                     Bundle extras = MixerBox.extras;
                     // targetPage is never left null; a fresh Bundle stands in when there are no
                     // extras.
                     if (extras == null) {
                        AppUtils.targetPage = new Bundle();
                     } else {
                        AppUtils.targetPage = extras;
                     }
                     AppUtils.loginWithFacebook(loginContext);
                  }
               } else {
                  AppUtils.navigateToPage(MixerBox.instance, false, MixerBox.extras, false);
               }
            }
            return;
         case 2: {
            int what = message.what;
            // Message 3 carries one request whose target was garbage collected; it is cancelled by
            // target.
            if (what == 3) {
               ImageRequest action = (ImageRequest) message.obj;
               if (action.engine.loggingEnabled) {
                  SharedStringBuilder.logDetail("Main", "canceled", action.callback.logId(), "target got garbage collected");
               }
               action.engine.cancelRequest(action.getTarget());
            } else if (what == 8) {
               // Message 8 carries finished load tasks; each task's bitmap and exception go to its
               // single request and to every joined request.
               List tasks = (List) message.obj;
               int size = tasks.size();
               for (int i = 0; i < size; i++) {
                  BitmapLoadTask task = (BitmapLoadTask) tasks.get(i);
                  NotificationHelper2 engine = task.engine;
                  ImageRequest single = task.action;
                  ArrayList joined = task.actions;
                  boolean hasJoined = joined != null && !joined.isEmpty();
                  // A task with neither a single request nor joined requests has nobody to notify
                  // and is skipped.
                  if (single != null || hasJoined) {
                     Uri uri = task.data.uri;
                     Exception exception = task.exception;
                     Bitmap result = task.result;
                     int loadedFrom = task.loadedFrom;
                     if (single != null) {
                        engine.deliver(result, loadedFrom, single, exception);
                     }
                     if (hasJoined) {
                        int joinedSize = joined.size();
                        for (int j = 0; j < joinedSize; j++) {
                           engine.deliver(result, loadedFrom, (ImageRequest) joined.get(j), exception);
                        }
                     }
                  }
               }
            } else if (what == 13) {
               List actions = (List) message.obj;
               int size = actions.size();
               for (int i = 0; i < size; i++) {
                  ImageRequest action = (ImageRequest) actions.get(i);
                  NotificationHelper2 engine = action.engine;
                  Bitmap bitmap;
                  // When the low bit of placeholderRes is set the memory cache is skipped, so the
                  // request is always resubmitted.
                  if ((action.placeholderRes & 1) == 0) {
                     bitmap = engine.getCachedBitmap(action.key);
                  } else {
                     bitmap = null;
                  }
                  if (bitmap != null) {
                     // Cache hits are delivered with loadedFrom 1, the same code used in the log
                     // text.
                     engine.deliver(bitmap, 1, action, null);
                     if (engine.loggingEnabled) {
                        SharedStringBuilder.logDetail("Main", "completed", action.callback.logId(), "from ".concat(MapUtils.loadedFromName(1)));
                     }
                  } else {
                     engine.submit(action);
                     if (engine.loggingEnabled) {
                        SharedStringBuilder.log("Main", "resumed", action.callback.logId());
                     }
                  }
               }
            } else {
               // Any other message code in mode 2 counts as a programming error.
               throw new AssertionError("Unknown handler message received: " + message.what);
            }
            return;
         }
         case 3:
            // Each handled message schedules the next one 1000 ms later, so after the first
            // arrives it repeats until pending messages are removed.
            this.sendMessageDelayed(this.obtainMessage(), 1000L);
            return;
         default:
            super.handleMessage(message);
            return;
      }
   }
}
