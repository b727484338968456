/*
 * Sends each tap on the settings page to its action by the tapped view's id. Each branch opens a
 * dialog, a page, a web page or a system screen through the hosting MainPage, and reads state kept
 * by the MoreFragment: its dialogs, ad info, coin count and version text. onClick first needs the
 * fragment to be attached to a MainPage. It then tests the ids in one if-else chain, so an id
 * without a branch does nothing. The coin purchase and the invite share live in confirmRemoveAds
 * and shareInvite, which take that same page.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

/**
 * The one click listener of every row of the settings page (MoreFragment); the row is told apart
 * by its view id. Kind 7 is the settings page, the only kind there is.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed help pages that the matching rows open in the app's own web page view, always with
     * false as the second argument.
     */
    public static final String PRIVACY_URL = "https://help.example/privacy";
    public static final String COPYRIGHT_URL = "https://help.example/copyright";
    public static final String AUTHORIZATION_URL = "https://help.example/authorizations";
    public static final String LIKE_URL = "https://www.facebook.com/";

    /**
     * The settings page whose dialogs, ad info, coin count and version text the branches read and
     * change.
     */
    public final MoreFragment fragment;
    public final int kind;

    public ActionClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A detached page has no MainPage to act on.
        if (!(fragment.getActivity() instanceof MainPage)) {
            return;
        }
        // The cast always holds because of the instanceof check above.
        MainPage page = (MainPage) fragment.getActivity();
        int id = view.getId();
        if (id == R.id.btn_vote_for_features) {
            // The vote dialog is built by the fragment; until it exists, a tap on this row is
            // ignored.
            if (fragment.voteForFeaturesDialog != null) {
                fragment.voteForFeaturesDialog.show();
            }
        } else if (id == R.id.btn_settings_removeads) {
            confirmRemoveAds(page);
        } else if (id == R.id.btn_settings_achievement) {
            // The coin page (balance, achievements) loads into a new list page, and the balance is
            // fetched again, as from a theme's "earn coins".
            VectorListFragment achievementsPage = page.showLoadingPage();
            AchievementStore.loadUserPage(achievementsPage, page);
            AchievementStore.refreshBalance(page);
        } else if (id == R.id.btn_settings_promote || id == R.id.btn_invite) {
            shareInvite(page);
        } else if (id == R.id.btn_settings_redeem) {
            // The EditText goes to ClickHandler2 mode 3 together with the fragment, so the OK
            // handler can reach the typed text. Cancel only closes the dialog.
            EditText input = new EditText(page);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            new AlertDialog.Builder(page).setTitle(R.string.redeem_code_title).setView(input)
                    .setPositiveButton(R.string.dialog_ok, new ClickHandler2(3, fragment, input))
                    .setNegativeButton(R.string.dialog_cancel, null).show();
        } else if (id == R.id.btn_settings_themes) {
            // The page id is updated before the theme list is shown, and the more page is passed
            // as the source the browsing came from.
            page.currentPageId = 17;
            page.showFragment(new ThemeListFragment(), true, BrowseSource.BROWSING_PAGE_MORE);
        } else if (id == R.id.btn_settings_announce) {
            // adMode 0: the announcement is the full-page ad; 1: the last ad's web page.
            if (fragment.adMode == 0) {
                page.showIaaAd();
            } else if (fragment.lastAdInfo != null && !fragment.lastAdInfo.isNull("url")) {
                page.openWebPage(fragment.lastAdInfo.optString("url"), false);
            }
        } else if (id == R.id.btn_settings_faq) {
            // FAQ dialog: the positive button goes to DialogButtonListener2 kind 2, and the
            // neutral "report" button goes to ReportDialogListener kind 0.
            new AlertDialog.Builder(page).setTitle(R.string.settings_faq)
                    .setPositiveButton(R.string.settings_faq, new DialogButtonListener2(page, 2))
                    .setNeutralButton(R.string.settings_report, new ReportDialogListener(fragment, 0))
                    .setNegativeButton(R.string.dialog_cancel, null).show();
        } else if (id == R.id.btn_settings_data_transfer) {
            page.showDataTransferDialog(true);
        } else if (id == R.id.btn_5_star_review) {
            MoreFragment.openAppStore(fragment);
        } else if (id == R.id.btn_overlay_settings) {
            // The system overlay-permission screen is opened for this app's own package, given as
            // a package: uri.
            MoreFragment.startFragmentActivity(fragment, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + page.getPackageName())));
        } else if (id == R.id.btn_youtube_revoke) {
            // The revoke is run straight away on the click thread, not posted.
            new DispatchRunnable3(fragment, 7).run();
        } else if (id == R.id.btn_settings_youtube) {
            page.showGoogleLoginDialog();
        } else if (id == R.id.btn_settings_facebook) {
            // While isBrowsingPlaylist is set, the row first asks about logging out, and
            // DispatchRunnable3 kind 6 runs only on Yes; otherwise the row opens the settings
            // page.
            if (page.isBrowsingPlaylist) {
                new AlertDialog.Builder(page).setMessage(R.string.settings_btn_logout)
                        .setPositiveButton(R.string.dialog_yes, new DialogClickHandler3(new DispatchRunnable3(page, 6), 0))
                        .setNegativeButton(R.string.dialog_no, null).show();
            } else {
                page.openSettingsPage();
            }
        } else if (id == R.id.btn_settings_like) {
            page.openWebPage(LIKE_URL, false);
        } else if (id == R.id.btn_settings_copyright) {
            page.openWebPage(COPYRIGHT_URL, false);
        } else if (id == R.id.btn_settings_privacy) {
            page.openWebPage(PRIVACY_URL, false);
        } else if (id == R.id.btn_settings_authorization) {
            page.openWebPage(AUTHORIZATION_URL, false);
        } else if (id == R.id.btn_settings_version_tv) {
            // A tap toggles the version line between the version and the install's uuid.
            boolean showsId = (Boolean) fragment.versionText.getTag();
            fragment.versionText.setText(showsId ? "VERSION 20137" : "VERSION 20137\n" + SettingsCache.getUniqueUuid(page));
            fragment.versionText.setTag(!showsId);
        } else if (id == R.id.btn_settings_sleeptimer) {
            new SleepTimerDialog(page).show();
        }
    }

    /**
     * Spending coins on "remove banner ad": with enough coins the purchase is confirmed
     * (ReportDialogListener default), otherwise the user is sent to the achievements to earn more.
     */
    public final void confirmRemoveAds(MainPage page) {
        // Without the remove-ad offer there is no cost to check, so the tap does nothing.
        if (fragment.removeBannerAdInfo == null) {
            return;
        }
        // A missing cost reads as 0, so any balance passes. For example, a cost of 50 with 30
        // coins takes the not-enough branch, while exactly 50 coins is enough because the test is
        // >=.
        int cost = fragment.removeBannerAdInfo.optInt("cost", 0);
        if (fragment.coinCount >= cost) {
            String message = page.getResources().getString(R.string.confirm_spending_n_coins, cost);
            new AlertDialog.Builder(page).setTitle(fragment.removeBannerAdInfo.optString("title", ""))
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_yes, new ReportDialogListener(fragment, 2))
                    .setNegativeButton(R.string.dialog_no, null).show();
        } else {
            // Here OK goes to ReportDialogListener kind 1, and the purchase dialog above uses kind
            // 2.
            new AlertDialog.Builder(page).setMessage(R.string.not_enough_coins)
                    .setPositiveButton(R.string.dialog_ok, new ReportDialogListener(fragment, 1))
                    .setNegativeButton(R.string.dialog_cancel, null).show();
        }
    }

    /** Shares an invitation with the store link of this app. */
    public final void shareInvite(MainPage page) {
        // The shared text is the invite title plus a store link built from this app's package
        // name; the same title heads the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, page.getResources().getString(R.string.invite_friend_title_1)
                + "\nhttps://play.google.com/store/apps/details?id=" + page.getPackageName());
        MoreFragment.startFragmentActivity(fragment, Intent.createChooser(intent, page.getResources().getString(R.string.invite_friend_title_1)));
    }
}
