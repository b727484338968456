/*
 * Shows a portrait-only onboarding screen with a title, three bulleted description lines and a
 * call-to-action view whose clicks go to a ClickListener built with this activity and the code 11.
 * onCreate must inflate the layout before initViews looks up the text views, and the views must be
 * found before the listener, fonts and texts are applied to them.
 */
package lanmevia.mb32.onboarding;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lanmevia.mb32b.R;

import unnamed.ClickListener;

public class OnBoardingActivity extends AppCompatActivity {

    public TextView mainCtaView;
    public TextView titleView;
    public TextView descriptionOneView;
    public TextView descriptionTwoView;
    public TextView descriptionThreeView;
    /**
     * Extras of the launching intent; getExtras returns null when the intent carries none.
     */
    public Bundle intentExtras;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.layout_onboarding);
        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // needs a theme that has one.
        getSupportActionBar().hide();
        intentExtras = getIntent().getExtras();
        initViews();
        registerListeners();
        applyFonts();
        applyTexts();
    }

    private void initViews() {
        mainCtaView = findViewById(R.id.tv_main_cta);
        titleView = findViewById(R.id.tv_title);
        descriptionOneView = findViewById(R.id.tv_description_1);
        descriptionTwoView = findViewById(R.id.tv_description_2);
        descriptionThreeView = findViewById(R.id.tv_description_3);
        // The call-to-action view gets its font and label here, so applyFonts and applyTexts
        // handle only the other four views.
        mainCtaView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Avenir-Black.otf"));
        mainCtaView.setText(getResources().getString(R.string.get_started));
    }

    private void registerListeners() {
        mainCtaView.setOnClickListener(new ClickListener(this, 11));
    }

    /**
     * Each view gets its own Typeface loaded from the same asset path, and createFromAsset throws
     * if that asset is missing.
     */
    private void applyFonts() {
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Avenir-Black.otf"));
        descriptionOneView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Avenir-Black.otf"));
        descriptionTwoView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Avenir-Black.otf"));
        descriptionThreeView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Avenir-Black.otf"));
    }

    private void applyTexts() {
        // The bullet character is joined directly to the string resource, with no space between
        // them.
        descriptionOneView.setText("\u2022" + getResources().getString(R.string.easy_to_use));
        descriptionTwoView.setText("\u2022" + getResources().getString(R.string.playlist_made_for_you));
        descriptionThreeView.setText("\u2022" + getResources().getString(R.string.find_any));
    }
}
