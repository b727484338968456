/*
 * Routes clicks from several screens through one listener type. The constructor used fixes target,
 * and kind picks the branch that casts target back to that type. Each kind must therefore be
 * paired with its matching constructor, or the cast fails. Kind 12, like any kind not listed,
 * takes the default branch, which reads the HomeListItem's payload.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MixerBox;
import lanmevia.mb32.onboarding.OnBoardingActivity;
import lanmevia.mb32.search.MyAutoCompleteTextView;

/**
 * Click listener shared by several screens, told apart by kind: 0 the privacy-policy link of the
 * GDPR dialog (MainPage), 1 the "create playlist" row and 12 the radio login button (HomeListItem),
 * 4 "import" in the YouTube import dialog (PositiveButtonShowListener), 9 a tap on the search
 * field (MyAutoCompleteTextView), 11 the onboarding call-to-action (OnBoardingActivity).
 */
public final class ClickListener implements View.OnClickListener {
    public static final String PRIVACY_POLICY_URL = "http://static.musicapp.example/policy/privacy_policy.html";

    public final Object target;
    public final int kind;

    public ClickListener(MainPage target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClickListener(OnBoardingActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClickListener(MyAutoCompleteTextView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClickListener(HomeListItem target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClickListener(PositiveButtonShowListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainPage page = (MainPage) target;
                try {
                    // Opens the privacy policy address in whatever app handles web links.
                    page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
                } catch (ActivityNotFoundException ignored) {
                    // No browser: the link does nothing.
                }
                return;
            }
            case 1:
                ((MainPage) ((HomeListItem) target).payload).showPlaylistNameDialog();
                return;
            case 4: {
                YoutubeImportDialog dialog = ((PositiveButtonShowListener) target).dialog;
                // With nothing picked the dialog stays open.
                if (dialog.selectedIds.size() + dialog.ignoredIds.size() == 0) {
                    return;
                }
                // The dialog closes before the task starts, so its buttons cannot be tapped again
                // while the import runs.
                dialog.dialog.dismiss();
                // The task casts its parameters to Void[].
                new YouTubeImportTask(dialog, 0).execute(new Void[0]);
                return;
            }
            case 9: {
                MyAutoCompleteTextView searchView = (MyAutoCompleteTextView) target;
                // A tap on the field shows history and top searches again.
                if (searchView.getAdapter() != null && !searchView.isPopupShowing()) {
                    searchView.showDropDown();
                }
                return;
            }
            case 11: {
                OnBoardingActivity activity = (OnBoardingActivity) target;
                // The launch flow goes on in the launcher activity.
                if (MixerBox.instance != null) {
                    // A running launcher instance continues the flow itself; otherwise a new one
                    // is started.
                    MixerBox.instance.navigate(0);
                } else {
                    activity.startActivity(new Intent(activity, MixerBox.class));
                }
                // Either way the onboarding screen closes, so back does not return to it.
                activity.finish();
                return;
            }
            default: {
                Context context = (Context) ((HomeListItem) target).payload;
                // The payload may be any Context; only a MainPage shows the login dialog, passing
                // true.
                if (context instanceof MainPage) {
                    ((MainPage) context).showLoginDialog(true);
                }
            }
        }
    }
}
