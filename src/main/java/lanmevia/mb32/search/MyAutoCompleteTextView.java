/*
 * A single-line search field that offers suggestions from the first character and even on empty
 * text, refilters whenever it gains focus, and intercepts the Back key before the keyboard handles
 * it. All three constructors set the same defaults and then call configure. configure sets a
 * theme-dependent text colour and a hint shrunk to 70% size, and attaches listeners that receive
 * this view. Back is handled in two steps. On key down, it either sends Back to the player when
 * the playerBinder reports state 2, or hides the keyboard, and it records this in
 * handledKeyPreIme. On key up, that flag is consumed so the release goes no further; otherwise key
 * up closes an open drop-down.
 */
package lanmevia.mb32.search;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import unnamed.ClickListener;
import unnamed.EditorActionHandler;
import unnamed.ItemClickHandler;
import unnamed.KeyboardFocusListener;

public class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public final Context context;
    /**
     * Set when a Back key-down was consumed, and cleared by the matching key-up, so the two events
     * are handled as a pair.
     */
    public boolean handledKeyPreIme;
    /**
     * Within this class it is only read and written through its getter and setter.
     */
    public boolean shouldDismissClick;

    public MyAutoCompleteTextView(Context context) {
        super(context);
        this.handledKeyPreIme = false;
        this.shouldDismissClick = false;
        this.context = context;
        configure();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handledKeyPreIme = false;
        this.shouldDismissClick = false;
        this.context = context;
        configure();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handledKeyPreIme = false;
        this.shouldDismissClick = false;
        this.context = context;
        configure();
    }

    public final void configure() {
        if (AppUtils.isDarkTheme(this.context)) {
            setTextColor(getResources().getColor(R.color.white));
        } else {
            setTextColor(getResources().getColor(R.color.black));
        }
        // Threshold 1 combined with enoughToFilter always returning true means filtering runs on
        // any text length, including zero.
        setThreshold(1);
        setMaxLines(1);
        setOnClickListener(new ClickListener(this, 9));
        setOnFocusChangeListener(new KeyboardFocusListener(this));
        setOnItemClickListener(new ItemClickHandler(this, 1));
        String obj = getResources().getText(R.string.onboarding_tv_tipfirstaddmusic).toString();
        SpannableString spannableString = new SpannableString(obj);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole hint, so all of it is
        // drawn at 0.7 of the text size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, obj.length(), 33);
        setHint(spannableString);
        setHintTextColor(getResources().getColor(R.color.search_hint_color));
        setOnEditorActionListener(new EditorActionHandler(this, 0));
    }

    public boolean getShouldDismissClick() {
        return this.shouldDismissClick;
    }

    @Override // android.widget.AutoCompleteTextView
    public final boolean enoughToFilter() {
        // Returning true lets a refilter run on empty text, so suggestions can show before
        // anything is typed.
        return true;
    }

    @Override // android.widget.AutoCompleteTextView, android.widget.TextView, android.view.View
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Refilters the current text with key code 0 on focus gain; it is skipped when no adapter
        // is set.
        if (focused && getAdapter() != null) {
            performFiltering(getText(), 0);
        }
    }

    @Override // android.widget.AutoCompleteTextView
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK, action 0 is key down and action 1 is key up. Back handling casts the
        // context to MainPage, so it throws if the view lives in another context.
        if (4 == keyCode) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService("input_method");
            if (event.getAction() == 0) {
                if (((MainPage) this.context).playerBinder != null && ((MainPage) this.context).playerBinder.service.playerState == 2) {
                    ((MainPage) this.context).playerBinder.handleBackPressed();
                    this.handledKeyPreIme = true;
                    return true;
                }
                // Flag 2 is HIDE_NOT_ALWAYS, and the call returns true only when a shown keyboard
                // was actually hidden; otherwise the event falls through to the superclass.
                if (imm.hideSoftInputFromWindow(findFocus().getWindowToken(), 2)) {
                    this.handledKeyPreIme = true;
                    return true;
                }
            } else if (event.getAction() == 1) {
                // Consumes the release that matches a handled key-down, so one Back press triggers
                // only one action.
                if (this.handledKeyPreIme) {
                    this.handledKeyPreIme = false;
                    return true;
                }
                if (isPopupShowing()) {
                    dismissDropDown();
                    return true;
                }
            }
        }
        // Other keys, and Back events not handled above, get the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setShouldDismissClick(boolean bShouldDismissClick) {
        this.shouldDismissClick = bShouldDismissClick;
    }
}
