/*
 * Handles keyboard actions in two ways chosen by mode. Mode 0 treats the target as a search box:
 * on the search action it hides the keyboard, sends analytics events, saves the query to history,
 * starts the search and clears the suggestion list. Any other mode treats the target as a
 * similar-song dialog and clicks its find button when confirmed with non-empty text.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * The mode also fixes the runtime type of target, so a wrong pairing fails with
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public EditorActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (mode) {
            case 0:
                post(v, actionId);
                break;
            default:
                setListener(event, actionId);
                break;
        }
        // Returns false in every case, so the text view's default action handling still runs.
        return handled;
    }

    private void post(TextView view, int actionId) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; all other actions are ignored in this mode.
        if (actionId == 3) {
            MyAutoCompleteTextView textView = (MyAutoCompleteTextView) target;
            MainPage page = (MainPage) textView.context;
            page.hideKeyboard(page.getCurrentFocus());
            textView.dismissDropDown();
            // The tag holds the suggestion the user picked; clearing it keeps a later typed search
            // from reusing it.
            SuggestionItem item = (SuggestionItem) view.getTag();
            view.setTag(null);
            String query = view.getText().toString().replace("\n", " ");
            // A blank query stops here, after the keyboard is already hidden and the dropdown
            // dismissed.
            if (query.trim().length() == 0)
                return;

            if (!HttpClient2.isNetworkAvailable(textView.context)) {
                Context context = textView.context;
                AppUtils.showToast(context, context.getResources().getString(R.string.error_no_network), 1);
            } else {
                HashMap params = MapUtils.mapOf("query", query);
                String language = Locale.getDefault().getLanguage();
                // A language-specific event is sent only for zh, ja and en, and English is split
                // by country: en in "us" gives "action:search_en_us", en elsewhere
                // "action:search_en_not_us", ja gives "action:search_ja". The general
                // "action:search" event is always sent.
                if (language.equals("zh") || language.equals("ja") || language.equals("en")) {
                    String extra = "en";
                    if (language.equals(extra)) {
                        if (unnamed.AppUtils.getCountryCode(textView.context).equals("us"))
                            language = "en_us";
                        else
                            language = "en_not_us";
                    }
                    String value = "action:search_".concat(language);
                    AppUtils.trackEvent(params, value);
                }
                String eventName = "action:search";
                AppUtils.trackEvent(params, eventName);

                // A picked suggestion supplies its tag and meta to history and search; a typed
                // query is saved with empty strings and searched with null meta.
                if (item != null) {
                    DatabaseHelper dbHelper = ((MainPage) textView.context).databaseHelper;
                    String tag = item.tag;
                    String meta = item.meta;
                    dbHelper.saveSearch(query, tag, meta);
                    ((MainPage) textView.context).doSearch(query, meta);
                } else {
                    ((MainPage) textView.context).databaseHelper.saveSearch(query, "", "");
                    ((MainPage) textView.context).doSearch(query, null);
                }

                // Old suggestions are cleared so they do not reappear when the dropdown next
                // opens.
                ArrayList items = ((NotificationHelper3) textView.getAdapter()).items;
                if (items != null)
                    items.clear();
                textView.dismissDropDown();
                textView.setShouldDismissClick(true);
            }
        }
    }

    private void setListener(KeyEvent event, int actionId) {
        // Only key-down events or calls with no event pass, so one Enter press clicks once rather
        // than again on key-up.
        if ((event == null || event.getAction() == 0) && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            SimilarSongDialog dlg = (SimilarSongDialog) target;
            // An empty field does nothing.
            if (dlg.searchField.getText() != null && dlg.searchField.getText().length() > 0)
                dlg.findButton.performClick();
        }
    }

}
