/*
 * Listener for the search action view: both callbacks return true so the item may expand and
 * collapse, and each skips its work while page.searchInput is still null.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import lanmevia.mb32.MainPage;

/**
 * Expand/collapse of the search menu item (id 999): opening it focuses the search field and
 * shows the keyboard, closing it hides the keyboard and the drop-down and empties the field.
 */
public final class SearchItemListener implements MenuItemCompat.OnActionExpandListener {
    public final MainPage page;

    public SearchItemListener(MainPage page) {
        this.page = page;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (page.searchInput != null) {
            page.focusSearchInput();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (page.searchInput != null) {
            page.hideKeyboard(page.searchInput);
            page.searchInput.dismissDropDown();
            // Emptying the text last leaves a blank field for the next expansion.
            page.searchInput.setText("");
        }
        return true;
    }
}
