/*
 * Fragment that lists the app's themes. onCreate obtains the inflater, and onCreateView inflates
 * the layout, keeps the ListView and calls loadThemes. That order matters, because loadThemes
 * needs both the inflater and listView. loadThemes merges two JSON sources, the theme catalog from
 * shared preferences and the purchased data from VirtualCurrency. It turns each listed theme into
 * a ThemeItem and installs a new ListAdapter2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public class ThemeListFragment extends Fragment {

   public ArrayList items;
   public ListView listView;
   public LayoutInflater inflater;

   public final void loadThemes() {
      // A fragment that is not attached has no activity, so nothing is loaded.
      if(!this.isAdded()) {
         return;
      }

      // The list is replaced on every call, so loading again does not duplicate entries.
      this.items = new ArrayList();
      Context activity = this.getActivity();
      // read only so that the settings class is initialized
      JSONObject config = VirtualCurrency.config;
      // Mode 0 is Context.MODE_PRIVATE. The default "{}" yields an empty catalog when nothing has
      // been stored.
      String catalogJson = activity.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).getString("expenditure", "{}");
      String purchasedJson = VirtualCurrency.getPurchasedJson(this.getActivity());

      try {
         JSONObject catalog = new JSONObject(catalogJson);
         JSONObject purchased = new JSONObject(purchasedJson);
         JSONObject catalogThemes = new JSONObject();
         JSONObject purchasedThemes = new JSONObject();
         // isNull is true when the key is missing or holds JSON null. In either case the empty
         // object stays, and the loop below finds no themes there.
         if(!catalog.isNull("appTheme")) {
            catalogThemes = catalog.getJSONObject("appTheme");
         }

         if(!purchased.isNull("appTheme")) {
            purchasedThemes = purchased.getJSONObject("appTheme");
         }

         // The bound of 18 requires the theme tables of unnamed.AppUtils (keys, icons, colours) to
         // hold at least 18 entries each.
         for(int i = 0; i < 18; i++) {
            String themeId = unnamed.AppUtils.themeKeys[i];
            try {
               JSONObject item = new JSONObject();
               item.put("type", "theme");
               item.put("id", themeId);
               item.put("icon", unnamed.AppUtils.themeIcons[i]);
               item.put("color", unnamed.AppUtils.themeHexColorsDark[i]);
               // The first theme is always listed, with titles from resources and no lookup in
               // either JSON source. For example, with catalog "{}" and purchased data lacking
               // "appTheme", it is the only item.
               if(i == 0) {
                  item.put("title", this.getActivity().getResources().getString(R.string.theme_default_title));
                  item.put("des", this.getActivity().getResources().getString(R.string.theme_default_des));
               } else if(!purchasedThemes.isNull(themeId)) {
                  item.put("title", purchasedThemes.getJSONObject(themeId).getString("title"));
                  item.put("des", purchasedThemes.getJSONObject(themeId).getString("subText"));
                  item.put("json_object", purchasedThemes.getJSONObject(themeId));
               } else {
                  // themes that are neither bought nor offered are left out
                  if(catalogThemes.isNull(themeId)) {
                     continue;
                  }

                  item.put("title", catalogThemes.getJSONObject(themeId).getString("title"));
                  item.put("des", catalogThemes.getJSONObject(themeId).getString("subText"));
                  // getInt throws when cost is missing or not numeric. The inner catch then drops
                  // this theme alone.
                  item.put("cost", catalogThemes.getJSONObject(themeId).getInt("cost"));
                  item.put("json_object", catalogThemes.getJSONObject(themeId));
               }

               this.items.add(new ThemeItem(this.getActivity(), item));
            } catch (Exception ignored) {
               // a broken entry only skips that theme
            }
         }
      } catch (Exception e) {
         // This is reached only when a top-level JSON text does not parse, or when "appTheme" is
         // not an object. The adapter below is still set, holding the items collected so far.
         AppUtils.showToast(this.getActivity(), this.getResources().getString(R.string.try_again_later), 0);
      }

      this.listView.setAdapter(new ListAdapter2(this.getActivity(), this.inflater, this.items));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
      this.items = new ArrayList();
   }

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
      View view = layoutInflater.inflate(R.layout.fragment_vector, container, false);
      ListView list = (ListView)view.findViewById(R.id.vector_lv);
      this.listView = list;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
      int color = R.color.blue;
      refreshLayout.setColorSchemeResources(color);
      this.loadThemes();
      return view;
   }
}
