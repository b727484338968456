/*
 * Holds the values for several unrelated roles in loosely typed Object slots. Each constructor
 * fills only its own role's slots and leaves the rest null, so a caller must read only the slots
 * its constructor set. The verifier methods use just the context slot, and get serves only the
 * providers role.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipFile;

/**
 * Several small holders that the app's shrinker merged into one class; each caller reads the
 * slots of its own role. Split install (ActionBroadcastReceiver, DispatchRunnable kind 9): the
 * update manager, the session state, the broadcast intent and the context the result goes back
 * through. Split verifier (SplitInstallWorker.idHolder): context and, in sessionState, the
 * SplitFileStore; validateSplits and verifySplits check downloaded splits before they are moved
 * to verified-splits. Relay reads pool, route, state and callback of its connection request.
 * Play Core's component (SharedHelper(ComponentBuilder)): the provider of its top object, which
 * reads its four providers on use.
 */
public final class InstallIdHolder implements ContextSupplier {
    public Object updateManager;
    public Object sessionState;
    public Object intent;
    public Object context;
    public Object pool;
    public Object route;
    public Object state;
    public Object callback;
    public java.util.List<ContextSupplier> providers;

    public InstallIdHolder(SplitInstallUpdateManager updateManager, SplitInstallSessionState sessionState, Intent intent, Context context) {
        this.updateManager = updateManager;
        this.sessionState = sessionState;
        this.intent = intent;
        this.context = context;
    }

    /** A pooled connection manager's lease request; the aborter ends its wait (callback). */
    public InstallIdHolder(ConnectionPool pool, WaitAborter aborter, z00 route, Object state) {
        this.pool = pool;
        this.callback = aborter;
        this.route = route;
        this.state = state;
    }

    public InstallIdHolder(ContextSupplier context, ContextSupplier storage, ContextSupplier services, ContextSupplier components) {
        // The list keeps the order context, storage, services, components and cannot be changed.
        // The other roles leave providers null, so get returns null for them.
        this.providers = java.util.Collections.unmodifiableList(java.util.Arrays.asList(context, storage, services, components));
    }

    /** The component's top object: its providers, each value read when used. */
    @Override
    public Object get() {
        return this.providers;
    }

    /** Whether every file is a non-empty APK (a zip holding AndroidManifest.xml). */
    public boolean validateSplits(File[] files) {
        for (File file : files) {
            // A missing path, a directory or an empty file fails at once. An empty array passes,
            // since the loop never runs.
            if (!file.isFile() || file.length() == 0) {
                return false;
            }
            // try-with-resources closes each zip even when the manifest check returns early.
            try (ZipFile zip = new ZipFile(file)) {
                if (zip.getEntry("AndroidManifest.xml") == null) {
                    return false;
                }
            } catch (IOException e) {
                // A file that is not a readable zip counts as invalid instead of throwing to the
                // caller.
                return false;
            }
        }
        return true;
    }

    /** Whether every split is signed with the certificates of the installed app. */
    public boolean verifySplits(File[] files) {
        // The context slot must hold a Context, as the verifier role sets it.
        Context appContext = (Context) this.context;
        PackageManager packageManager = appContext.getPackageManager();
        Signature[] appSignatures;
        try {
            appSignatures = packageManager.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // With no app certificates nothing can match, so every split is refused.
        if (appSignatures == null || appSignatures.length == 0) {
            return false;
        }
        for (File file : files) {
            // getPackageArchiveInfo reads the certificates from the file itself. It gives null for
            // a file it cannot parse, and that fails the check.
            PackageInfo splitInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Every signer of the split must equal one of the app's. An app signed by A accepts a
            // split signed by A, but refuses one signed by B, or by A and B together.
            if (splitInfo == null || splitInfo.signatures == null
                    || !Arrays.asList(appSignatures).containsAll(Arrays.asList(splitInfo.signatures))) {
                return false;
            }
        }
        return true;
    }
}
