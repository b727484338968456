/*
 * Runs one job chosen by the kind given at construction, casting subject in each branch to the
 * type that job needs. Kinds 0 to 10 cover running a wrapped task, flushing stored session
 * payloads, stopping swipe refresh on three different owners, querying in-app purchases by
 * reflection, deactivating a network owner, pushing safe-area insets into a web view, sizing a
 * player panel background, checking pending asset pack entries and scanning installed asset packs;
 * any other kind runs a ContextValidator's checker. A subject of the wrong type fails with
 * ClassCastException when run is called.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.bn;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
   public final int kind;
   public final Object subject;

   public TaskRunnable2(Object subject, int kind) {
      this.kind = kind;
      this.subject = subject;
   }

   /**
    * Fixes the kind to 9, the asset pack branch; the bn source is not kept.
    */
   public TaskRunnable2(AssetPackManager2 manager, bn source) {
      this.kind = 9;
      this.subject = manager;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0:
         try {
            ((Runnable) this.subject).run();
         } catch (Exception e) {
            // The exception ends the branch without being rethrown; Log.isLoggable is only
            // queried.
            Log.isLoggable(TypeUtils.tagFor("Executor"), 6);
         }
         return;
      case 1: {
         SessionTracker tracker = (SessionTracker) this.subject;
         SessionStorage storage = tracker.storage;
         // Each stored session file is delivered in turn and then deleted, retained or left alone
         // according to the mapped delivery result.
         for (File file : (ArrayList<File>) storage.listFiles()) {
            Logger2 logger = tracker.logger;
            logger.debug("SessionTracker#flushStoredSession() - attempting delivery");
            Client client = tracker.client;
            DeliveryConfig deliveryConfig = client.deliveryConfig;
            SessionPayload payload = new SessionPayload(file, deliveryConfig, logger);
            File payloadFile = payload.file;
            // payloads stored in the v2 format already carry their metadata
            if (payloadFile == null || !payloadFile.getName().endsWith("_v2.json")) {
               // Older-format payloads get metadata from the client's session config and a send
               // time from the client clock before delivery.
               SessionConfig sessionConfig = client.sessionConfig;
               String apiKey = sessionConfig.apiKey;
               EventDelivery delivery = sessionConfig.delivery;
               Preconditions2.checkNotNull(delivery, "config");
               String releaseStage = delivery.releaseStage;
               Integer versionCode = delivery.versionCode;
               String appId = sessionConfig.appId;
               String appVersion = sessionConfig.appVersion;
               String buildId = sessionConfig.buildId;
               String osName = delivery.osName;
               payload.metadata = new SessionMetadata(apiKey, appId, appVersion, buildId, null, osName, releaseStage, versionCode);
               payload.sentAt = client.clock.now();
            }

            // Mapped result 0 deletes the file, 1 keeps it unless too old, 2 deletes it as
            // invalid; any other result leaves the file untouched.
            switch (DeliveryStatusMapper.mapStatus(tracker.deliver(payload))) {
            case 0:
               storage.delete(Collections.singletonList(file));
               logger.debug("Sent 1 new session to Bugsnag");
               break;
            case 1:
               Calendar cutoff = Calendar.getInstance();
               // Field 5 is Calendar.DATE, so the cutoff is 60 days before now: a file last
               // modified 61 days ago is discarded, one from 59 days ago is retained for a later
               // run.
               cutoff.add(5, -60);
               if (CoroutineLauncher.lastModified(file) < cutoff.getTimeInMillis()) {
                  long modified = CoroutineLauncher.lastModified(file);
                  logger.fatal("Discarding historical session (from {" + new Date(modified) + "}) after failed delivery");
                  storage.delete(Collections.singletonList(file));
               } else {
                  storage.retain(Collections.singletonList(file));
                  logger.fatal("Leaving session payload for future delivery");
               }
               break;
            case 2:
               logger.fatal("Deleting invalid session tracking payload");
               storage.delete(Collections.singletonList(file));
               break;
            }
         }
         return;
      }
      case 2:
         ((RefreshListener) this.subject).owner.swipeRefresh.setRefreshing(false);
         return;
      case 3:
         ((SwipeRefreshHolder) ((NewsLoadCallback) this.subject).target).fragment.swipeRefreshLayout.setRefreshing(false);
         return;
      case 4:
         ((SongFragment) ((NewsLoadCallback) this.subject).target).swipeRefreshLayout.setRefreshing(false);
         return;
      case 5: {
         PurchaseChecker checker = (PurchaseChecker) this.subject;
         // running stays true through the whole query and is reset afterwards even on failure,
         // because the catch takes every Throwable.
         checker.running = true;
         try {
            // The reflective lookup runs once and later runs reuse the cached method; if nothing
            // matches, found stays null, setAccessible throws, and the catch below ends the pass.
            if (checker.purchasesMethod == null) {
               Method[] methods = PurchaseChecker.serviceClass.getMethods();
               Method found = null;
               // looks for the (int, String, String, String) purchases method
               for (Method method : methods) {
                  Class[] parameterTypes = method.getParameterTypes();
                  if (parameterTypes.length == 4
                     && parameterTypes[0] == Integer.TYPE
                     && parameterTypes[1] == String.class
                     && parameterTypes[2] == String.class
                     && parameterTypes[3] == String.class) {
                     found = method;
                     break;
                  }
               }

               checker.purchasesMethod = found;
               checker.purchasesMethod.setAccessible(true);
            }

            Bundle bundle = (Bundle) checker.purchasesMethod.invoke(checker.service, 3, checker.context.getPackageName(), "inapp", null);
            // A nonzero RESPONSE_CODE leaves purchases and the stored flag untouched.
            if (bundle.getInt("RESPONSE_CODE") == 0) {
               ArrayList items = new ArrayList<>();
               ArrayList tokens = new ArrayList<>();
               ArrayList<String> itemList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
               ArrayList<String> dataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

               // Items and data are paired by index, so itemList must be at least as long as
               // dataList; tokens t1, t1, t2 with t2 already known give tokens [t1] and only the
               // first item.
               for (int i = 0; i < dataList.size(); ++i) {
                  String data = dataList.get(i);
                  String item = itemList.get(i);
                  String token = new JSONObject(data).getString("purchaseToken");
                  if (!checker.knownTokens.contains(token) && !tokens.contains(token)) {
                     tokens.add(token);
                     items.add(item);
                  }
               }

               // With nothing new, the stored flag is cleared only when the data list is empty, so
               // a list holding only known tokens changes nothing.
               if (items.size() > 0) {
                  PurchaseChecker.savePurchases(checker, items, tokens);
               } else if (dataList.size() == 0) {
                  checker.hasPurchases = false;
                  PrefsReader.putBoolean("GTPlayerPurchases", "ExistingPurchases", false);
               }
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         checker.running = false;
         return;
      }
      case 6: {
         NetworkHandlerThread handler = (NetworkHandlerThread) this.subject;
         // The flag is read when run executes, so setting it before then keeps the owner active.
         if (!handler.owner.flag.get()) {
            handler.owner.setActive(false);
         }
         return;
      }
      case 7: {
         com.onesignal.g0 webViewHolder = (com.onesignal.g0) this.subject;
         int[] insets = RefUtils.getSafeAreaInsets(webViewHolder.d);
         // Insets are read by index as top, bottom, right, left: insets [24, 0, 0, 0] produce a
         // setSafeAreaInsets call with top 24 and the other three 0.
         String script = MessageHelper.concatThree("setSafeAreaInsets(",
               String.format("{\n   top: %d,\n   bottom: %d,\n   right: %d,\n   left: %d,\n}",
                     Integer.valueOf(insets[0]), Integer.valueOf(insets[1]), Integer.valueOf(insets[2]),
                     Integer.valueOf(insets[3])), ")");
         // The null callback discards the script's result.
         webViewHolder.b.evaluateJavascript(script, null);
         return;
      }
      case 8: {
         WindowPlayerService service = (WindowPlayerService) this.subject;
         int height = service.panelLayout.getHeight();
         int width = service.panelLayout.getWidth();
         View topPanel = WindowPlayerService.rootView.findViewById(R.id.rl_top_panel);
         // Height is panel plus top bar; portrait (screen taller than wide) adds player height,
         // otherwise player width goes to the width, and navBarHeight is added last. Panel 300
         // wide and 200 high, top bar 50, portrait player height 400 and nav bar 48 give a 300x698
         // background.
         int panelHeight = topPanel.getHeight() + height;
         if (service.screenHeight > service.screenWidth) {
            panelHeight += service.playerHeight;
         } else {
            width += service.playerWidth;
         }

         int totalHeight = panelHeight + service.navBarHeight;
         service.panelBackground.setVisibility(View.VISIBLE);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, totalHeight);
         service.panelBackground.setLayoutParams(params);
         String url = service.mediaItem.thumbnailUrl;
         ImageView background = service.panelBackground;
         // an empty url leaves the background without an image
         loadImage:
         if (url == null || !url.equals("")) {
            NotificationNotifier request;
            try {
               request = NotificationHelper2.getInstance().load(url);
            } catch (Exception e) {
               break loadImage;
            }
            ImageOptions options = request.options;
            try {
               // The dark gray drawable serves as both placeholder and error image, and the image
               // is resized to the computed background size and center-cropped.
               request.listener(new ImageCallback(service));
               request.error(R.drawable.bg_dark_gray);
               request.placeholder(R.drawable.bg_dark_gray);
               options.resize(width, totalHeight);
               options.centerCrop = true;
               options.gravity = 17;
               request.into(background, null);
            } catch (Exception e) {
               // image loading failures are ignored
            }
         }

         service.panelLayout.getWidth();
         service.panelLayout.getHeight();
         topPanel.getHeight();
         return;
      }
      case 9: {
         AssetPackManager2 manager = (AssetPackManager2) this.subject;
         synchronized (manager) {
            // The pending entries are copied while holding the manager's monitor, so the loop
            // never walks the live collection.
            Iterator iterator = new HashSet<>(manager.pending).iterator();
            if (iterator.hasNext()) {
               // No listener type is ever registered here (the shrinker left a cast to a class
               // without instances), so a pending entry is a fault.
               iterator.next();
               throw null;
            }
         }
         return;
      }
      case 10: {
         AssetPackManager packManager = (AssetPackManager) this.subject;
         TaskScheduler scheduler = (TaskScheduler) packManager.serviceProvider.get();
         AssetStorage storage = packManager.storageManager;
         HashMap installedPacks = new HashMap<>();
         HashMap locations = new HashMap<>();

         // One try wraps the whole scan, so an IOException from getCanonicalPath stops it but
         // keeps the locations already found.
         try {
            for (File file : (ArrayList<File>) storage.listPacks()) {
               String packPath = storage.resolvePackPath(file.getName());
               AssetLocation location;
               // A pack gets a location only when its path resolves and contains an assets
               // directory; other packs are left out of the fetch.
               if (packPath != null) {
                  File assetsDir = new File(packPath, "assets");
                  if (assetsDir.isDirectory()) {
                     String canonicalPath = assetsDir.getCanonicalPath();
                     location = new AssetLocation(packPath, canonicalPath);
                  } else {
                     AssetStorage.logger.warn("Failed to find assets directory: %s", assetsDir);
                     location = null;
                  }
               } else {
                  location = null;
               }

               if (location != null) {
                  locations.put(file.getName(), location);
               }
            }
         } catch (IOException e) {
            AssetStorage.logger.warn("Could not process directory while scanning installed packs: %s", e);
         }

         for (String packName : (Set<String>) locations.keySet()) {
            File storageDir = storage.getStorageDir();
            // The int from computeSize on the pack directory names the version subdirectory whose
            // computeSize is recorded: if it gives 3 for pack p, the map holds p with computeSize
            // of p/3.
            int version = (int) AssetStorage.computeSize(new File(storageDir, packName));
            File packDir = new File(storage.getStorageDir(), packName);
            installedPacks.put(packName, AssetStorage.computeSize(new File(packDir, String.valueOf(version))));
         }

         Task task = scheduler.fetch(installedPacks);
         TaskExecutor executorProvider = packManager.executorProvider;
         // The success and failure listeners each take an executor from a separate
         // executorProvider.get call.
         task.addOnSuccessListener((Executor) executorProvider.get(), new MultiTypeHelper(storage, 18))
               .addOnFailureListener((Executor) executorProvider.get(), new FailureHandler(8));
         return;
      }
      default:
         try {
            ((ContextValidator) this.subject).checker.run();
         } catch (Exception e) {
            // failures of the check are ignored
         }

         return;
      }
   }
}
