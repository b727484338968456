/*
 * Focus listener for the search field that hands keyboard hiding to the hosting MainPage.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.search.MyAutoCompleteTextView;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {

    public final MyAutoCompleteTextView searchView;

    public KeyboardFocusListener(MyAutoCompleteTextView searchView) {
        this.searchView = searchView;
    }

    // Hides the keyboard once the search field loses focus
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The cast requires the search view's context to be a MainPage; any other context throws
        // ClassCastException.
        if (!hasFocus) {
            ((MainPage) searchView.context).hideKeyboard(view);
        }
    }

}
