/*
 * Gathers static values and helpers that share no state: the marker objects of a one-slot channel,
 * a cached ApplicationInfo, and the window types the floating player's views and dialogs use,
 * chosen by Android version and overlay permission. It also parses the tab a push names. The three
 * permission checks all go through canDrawOverlays and so always give the same answer.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import lanmevia.mb32.MyApplication;

/**
 * Shared constants and small helpers: the markers a one-slot channel (LockedChannel) stores and
 * returns, the cached application info of the notification settings intent, and the overlay
 * window rules of the floating player.
 */
public final class ChannelSymbols {
    /**
     * A stateless factory of Play Core's component, merged into this name by the shrinker: each
     * get builds a new key object that the component's bindings share (it keeps one).
     */
    public static final ContextSupplier factory = Object::new;

    /** The channel slot holds no element. */
    public static final StateSymbol EMPTY = new StateSymbol("EMPTY", 0);

    /** An offer was taken by the channel. */
    public static final StateSymbol OFFER_SUCCESS = new StateSymbol("OFFER_SUCCESS", 0);

    /** A poll found nothing to take. */
    public static final StateSymbol POLL_FAILED = new StateSymbol("POLL_FAILED", 0);

    /** Filled on first use by the notification settings intent; null until then. */
    public static ApplicationInfo cachedAppInfo;

    /**
     * The class is never instantiated; everything in it is static.
     */
    private ChannelSymbols() {
    }

    /**
     * Window type of the player's dialogs: the overlay type from Android 8, before that a system
     * alert, which stays above the player windows.
     */
    public static int dialogType() {
        return Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
    }

    /** Window type of the player's own views: the overlay type from Android 8, else a phone window. */
    public static int overlayType() {
        return Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
    }

    /**
     * Window type of a dialog shown over the player from the main screen. Without the overlay
     * permission the dialog is attached to the player window (its token is set by the caller), so
     * it takes the attached-dialog type.
     */
    public static int overlayWindowType() {
        // MyApplication.enabled selects the overlay dialog type. Otherwise the dialog must carry
        // the player window's token.
        return MyApplication.enabled ? dialogType() : 1003;
    }

    /** Whether the app may draw over other apps; always so before Android 6. */
    public static boolean isEnabled(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Context page) {
        return canDrawOverlays(page);
    }

    /**
     * Whether the overlay permission is granted, which makes the settings entry for it
     * unnecessary.
     */
    public static boolean isAdFree(Context page) {
        return canDrawOverlays(page);
    }

    /**
     * The main screen tab that a push names: a number as MainPage.selectTab takes it, or a tab
     * name (playlist 1, newsfeed 2, search 3, setting 5, tv 6). Anything else gives 0, no tab.
     */
    public static int parseTab(String tab) {
        if (tab == null) {
            return 0;
        }
        // Lower-casing with a fixed locale keeps the device language from changing how letters
        // fold, so " TV " becomes tv on any phone.
        String name = tab.trim().toLowerCase(java.util.Locale.US);
        try {
            // Any integer is returned unchecked: "4" gives 4, and "-1" gives -1.
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            // not a number: a tab name
        }
        // A string switch compares with equals, so only these exact lower-case names match. For
        // example, "Playlist " becomes "playlist" first and gives 1.
        switch (name) {
            case "playlist":
                return 1;
            case "newsfeed":
                return 2;
            case "search":
                return 3;
            case "setting":
                return 5;
            case "tv":
                return 6;
            default:
                return 0;
        }
    }

    private static boolean canDrawOverlays(Context context) {
        // Before API 23 the permission is granted at install and Settings.canDrawOverlays does not
        // exist, so the check is skipped.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
