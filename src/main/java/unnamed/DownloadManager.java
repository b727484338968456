/*
 * Creates one login button when attached, serves it as its own view, and on click starts a
 * Facebook login asking for profile and email read permission; the login's result reaches the
 * SharedHelper callback registered on attach.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import lanmevia.mb32b.R;

/**
 * The Facebook login entry that MainPage keeps among its pages: clicking loginButton (trigger
 * names the same button) starts the login, whose result SharedHelper handles (it stores the
 * token and reloads the user's data). loginOrigin 1: the login came from the DJs page;
 * selectedTab / mode: the tab to start from afterwards.
 */
public class DownloadManager extends Fragment implements View.OnClickListener {
    public View loginButton;
    public View trigger;
    public int loginOrigin = 1;
    public int mode = 0;
    public int selectedTab = 0;
    /** Takes the login's activity result, which MainPage hands on as the launcher does its own. */
    public CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The button exists from attach on: MainPage clicks it without showing this page.
        Button button = new Button(context);
        button.setText(R.string.btn_login);
        button.setOnClickListener(this);
        this.loginButton = button;
        this.trigger = button;
        // The page is handed to the callback through value before registration, and the callback
        // is registered with the shared LoginManager on every attach.
        SharedHelper callback = new SharedHelper(0);
        callback.value = this;
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The same button is returned on every view creation, and a view may have only one parent,
        // so it is first removed from the old one.
        if (loginButton.getParent() != null) {
            ((ViewGroup) loginButton.getParent()).removeView(loginButton);
        }
        return loginButton;
    }

    @Override
    public void onClick(View view) {
        // Without an attached activity the click does nothing, since the login has to start from
        // one.
        if (getActivity() != null) {
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
        }
    }
}
