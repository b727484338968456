/*
 * Click handler for a theme item's dialog. Index 0 shows a loading page on the main page, loads
 * the user page into it and refreshes the balance. Any other index consumes the theme by the
 * item's id. Both paths then dismiss the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import lanmevia.mb32.MainPage;

public final class DialogClickListener7 implements DialogInterface.OnClickListener {
    public final int index;
    public final ThemeItem holder;

    public DialogClickListener7(ThemeItem item, int index) {
        this.index = index;
        this.holder = item;
    }

    @Override
    public final void onClick(DialogInterface diag, int i) {
        ThemeItem item = this.holder;
        switch (this.index) {
            case 0:
                // The cast requires the item's context to be the MainPage activity.
                VectorListFragment swipeBase = ((MainPage) item.context).showLoadingPage();
                Context context = item.context;
                AchievementStore.loadUserPage(swipeBase, context);
                AchievementStore.refreshBalance(context);
                diag.dismiss();
                return;
            default:
                AchievementStore.consume(item.context, "appTheme", item.id);
                diag.dismiss();
                return;
        }
    }
}
