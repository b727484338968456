// Stand-in for the Facebook SDK's FacebookActivity, which a login starts for its result: there is no
// Facebook app or web sign-in on this device, so it answers "cancelled" at once.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once with RESULT_CANCELED, unlike the Facebook SDK's FacebookActivity, which
        // shows a login screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}
