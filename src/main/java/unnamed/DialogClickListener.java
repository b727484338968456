/*
 * Button click handler whose kind picks the action. The first constructor, used with kinds 0 and
 * 1, presses a button on an ImageAdDialog with the BaseWebViewClient held in the options' builder;
 * both kinds take the same path. The second constructor always sets kind 2, which closes an
 * AlertDialog and saves a preference from its checkbox. target and payload are stored as Object
 * and cast back in onClick, so each kind works only with the types its constructor takes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Object target;
    public final Object payload;
    public final int kind;

    public DialogClickListener(ImageAdDialog target, Context context, SeparatedAppender options, int kind) {
        this.target = target;
        this.context = context;
        this.payload = options;
        this.kind = kind;
    }

    public DialogClickListener(AlertDialog target, CheckBox payload, FragmentActivity context) {
        this.target = target;
        this.payload = payload;
        this.context = context;
        this.kind = 2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ImageAdDialog dialog = (ImageAdDialog) this.target;
                // Each captured value is checked under the name it was captured as, before it is
                // used.
                Preconditions2.checkParameterNotNull(dialog, "this$0");
                Context ctx = this.context;
                Preconditions2.checkParameterNotNull(ctx, "$context");
                SeparatedAppender options = (SeparatedAppender) this.payload;
                Preconditions2.checkParameterNotNull(options, "$options");
                // options.builder is read at click time, so whatever builder the options hold when
                // the button is pressed is the one passed on.
                dialog.pressButton(ctx, (BaseWebViewClient) options.builder);
                return;
            }
            case 1: {
                ImageAdDialog dialog = (ImageAdDialog) this.target;
                Preconditions2.checkParameterNotNull(dialog, "this$0");
                Context ctx = this.context;
                Preconditions2.checkParameterNotNull(ctx, "$context");
                SeparatedAppender options = (SeparatedAppender) this.payload;
                Preconditions2.checkParameterNotNull(options, "$options");
                dialog.pressButton(ctx, (BaseWebViewClient) options.builder);
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                CheckBox checkBox = (CheckBox) this.payload;
                // The value is stored inverted: a checked box saves false under
                // "shouldshowplaytvhint", and an unchecked one saves true.
                boolean isChecked = !checkBox.isChecked();
                SettingsCache.putBoolean(this.context, "shouldshowplaytvhint", isChecked);
            }
        }
    }
}
