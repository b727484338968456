/*
 * Handles clicks on a theme item, with the action code fixed at construction choosing the
 * behavior. Action 0 selects the item's theme on the hosting MainPage, action 1 shows a preview
 * dialog with unlock and cancel buttons, and any other code calls ThemeItem.buyTheme for the
 * owner. The first two paths cast the item's context, so it must be a MainPage or an Activity
 * respectively.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class ClickHandler3 implements View.OnClickListener {
   public final int action;
   public final ThemeItem owner;

   public ClickHandler3(ThemeItem owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         ThemeItem item = this.owner;
         MainPage page = (MainPage) item.context;
         String themeId = item.id;
         // An empty theme id leaves the current theme and the color filter unchanged.
         if (themeId.length() != 0) {
            page.defaultTab = themeId;
            SettingsCache.putString(page, "apptabtheme", themeId);
            page.applyTheme();
            page.updateMoreTabStyle();
            int color = unnamed.AppUtils.getThemeColor(page);
            // The shared multiply filter takes the color getThemeColor returns after the new id
            // was saved and applied.
            AppUtils.themeColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
         }
         return;
      }
      case 1: {
         ThemeItem item = this.owner;
         AlertDialog.Builder builder = new AlertDialog.Builder(item.context);
         Context context = item.context;
         ImageView preview = new ImageView(context);
         String themeId = item.id;
         // -1 marks no match, so an id not among the first 18 keys shows no dialog.
         int drawable = -1;

         // looks up the preview image of the selected theme
         for (int i = 0; i < 18; ++i) {
            if (themeId.equals(unnamed.AppUtils.themeKeys[i])) {
               drawable = unnamed.AppUtils.themeThumbnails[i];
               break;
            }
         }

         if (drawable != -1) {
            AppUtils.setThumbnail(drawable, preview, 8);
            builder.setView(preview);
            builder.setPositiveButton(context.getResources().getString(R.string.unlock), new DialogClickHandler(this, 4));
            builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogButtonListener(17));
            // A dialog shown on a finishing activity cannot attach to its window, so it is skipped
            // then.
            if (!((Activity) context).isFinishing()) {
               builder.show();
            }
         }

         return;
      }
      default:
         ThemeItem.buyTheme(this.owner);
      }
   }
}
