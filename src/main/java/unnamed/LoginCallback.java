/*
 * ApiCallback that serves two flows, chosen by which constructor builds it. Mode 0 handles a
 * getMyInfo response. On success it caches the user's id, name, Facebook id and raw info in
 * SettingsCache, then either shows playlists or navigates to AppUtils.targetPage. On failure it
 * works through offline, expired-token and retry cases, using the static AppUtils.retryCount
 * shared with other code. Mode 1 handles a redeem response: it shows the result in a dialog, logs
 * it and refreshes the balance, and on failure it shows a try-again toast.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Collections;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MixerBox;
import lanmevia.mb32b.R;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback extends ApiCallback {
    /**
     * 0 for the getMyInfo flow, 1 for redeem; fixed by the constructor used.
     */
    public final int mode;
    /**
     * Context for all UI and storage here; in mode 0 it may be cast to Activity, MixerBox or
     * MainPage.
     */
    public final Context context7;

    /**
     * The first context goes to ApiCallback; the second is the one this class uses.
     */
    public LoginCallback(Context context, Context context2) {
        super(context);
        this.mode = 0;
        this.context7 = context2;
    }

    /**
     * Redeem mode passes null to ApiCallback and keeps its context for its own dialogs and toasts.
     */
    public LoginCallback(Context context) {
        super(null);
        this.mode = 1;
        this.context7 = context;
    }

    @Override
    public void reportFailure(String str, Response response, Throwable th) {
        switch (this.mode) {
            case 0:
                super.reportFailure(str, response, th);
                Context context = this.context7;
                // When offline, the method skips all status and token handling and goes straight
                // to AppUtils.targetPage.
                if (!HttpClient2.isNetworkAvailable(context)) {
                    AppUtils.navigateToPage(context, true, AppUtils.targetPage, true);
                    return;
                } else if (response != null && response.code() >= 400 && response.code() < 500) {
                    // Only 4xx statuses get this far; any other status, or a null response, ends
                    // the method with nothing more done. A 401 counts toward retryCount; once the
                    // count has reached 2, the body's error code decides whether to show the
                    // expired-token dialog, and no further retry follows.
                    if (response.code() == 401) {
                        // Example with a MixerBox context: the first two 401s raise retryCount to
                        // 1 and then 2, and each starts a new Facebook login; the third finds the
                        // count at 2 and reads the error code instead.
                        if (AppUtils.retryCount >= 2) {
                            int code;
                            try {
                                // Reads getMyInfo.error.code. A missing level, a null body or a
                                // parse failure leaves code at 0, which matches none of the expiry
                                // codes.
                                JSONObject optJSONObject = new JSONObject(str).optJSONObject("getMyInfo");
                                if (optJSONObject != null) {
                                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("error");
                                    if (optJSONObject2 != null) {
                                        code = optJSONObject2.optInt("code", 0);
                                    } else {
                                        code = 0;
                                    }
                                } else {
                                    code = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                code = 0;
                            }
                            // only these error codes mean the login token has expired
                            if (code == 9201 || code == 9202 || code == 9203 || code == 9204 || code == 9206 || code == 9805) {
                                // The dialog appears only when a Facebook token is stored;
                                // otherwise the method returns without further action.
                                if (SettingsCache.getFacebookToken(context).length() > 0) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("loginType", "facebook");
                                    } catch (JSONException e2) {
                                    }
                                    // An AuthLoginInfoFailure event tagged with loginType facebook
                                    // is logged before the dialog is shown.
                                    AppUtils.logJsonEvent(context, jSONObject, "AuthLoginInfoFailure");
                                    String string = context.getResources().getString(R.string.verification_token_expired_message);
                                    String string2 = context.getResources().getString(R.string.got_it);
                                    DispatchRunnable3 dispatchRunnable3 = new DispatchRunnable3(context, 6);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    // The dialog cannot be cancelled, so its only exit is the
                                    // button; that button runs a DispatchRunnable3 built with 6
                                    // through DialogClickHandler3.
                                    builder.setTitle(null).setMessage(string).setCancelable(false).setPositiveButton(string2, new DialogClickHandler3(dispatchRunnable3, 0));
                                    Dialog create = builder.create();
                                    // Needs context to be an Activity. The dialog is skipped while
                                    // that Activity is finishing, because Android may reject a
                                    // window added at that point.
                                    if (!((Activity) context).isFinishing()) {
                                        create.show();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        AppUtils.retryCount++;
                    }
                    // Reached by 401s under the retry limit and by every other 4xx status.
                    if (context instanceof MixerBox) {
                        MixerBox mixerBox = (MixerBox) context;
                        // Clears the current Facebook token and starts a new login asking for
                        // email; SettingsHolder with 11 receives the result through MixerBox's
                        // callbackManager.
                        AccessToken.setCurrentAccessToken(null);
                        LoginManager.getInstance().registerCallback(mixerBox.callbackManager, new SettingsHolder(mixerBox, 11));
                        LoginManager.getInstance().logInWithReadPermissions(mixerBox, Collections.singletonList("email"));
                    } else if (AppUtils.retryCount >= 1) {
                        AppUtils.retryCount = 0;
                        AppUtils.navigateToPage(context, true, AppUtils.targetPage, true);
                    } else {
                        AppUtils.retryCount++;
                        AppUtils.showToast(context, context.getResources().getString(R.string.reloading), 1);
                        AppUtils.reloadPage(context);
                    }
                }
                return;
            default:
                // Any redeem failure shows the try-again toast after the base handling.
                super.reportFailure(str, response, th);
                Context context2 = this.context7;
                AppUtils.showToast(context2, context2.getResources().getString(R.string.try_again_later), 0);
                return;
        }
    }

    @Override
    public void handleTraceResponse(String str, Response response, Request request) {
        switch (this.mode) {
            case 0:
                super.handleTraceResponse(str, response, request);
                Context context = this.context7;
                if (context instanceof MainPage) {
                    // The logged-in analytics event fires only when the call came from MainPage.
                    AppUtils.trackEvent(null, "action:logged_in");
                }
                // If the body fails to parse before getMyInfo is reached, this empty object is
                // what gets stored as myinfo. A later JSON error stores the getMyInfo object, and
                // only the keys written before the error are updated.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject = new JSONObject(str).getJSONObject("getMyInfo");
                    if (!jSONObject.isNull("fb")) {
                        JSONObject jSONObject3 = jSONObject.getJSONObject("fb");
                        if (!jSONObject3.isNull("id")) {
                            // facebookid is written only when fb.id is present; otherwise this
                            // code leaves it untouched.
                            SettingsCache.putString(context, "facebookid", jSONObject3.getString("id"));
                        }
                    }
                    // A missing _id or name is stored as an empty string, replacing any earlier
                    // value.
                    String string = !jSONObject.isNull("_id") ? jSONObject.getString("_id") : "";
                    String string2 = !jSONObject.isNull("name") ? jSONObject.getString("name") : "";
                    SettingsCache.putString(context, "userid", string);
                    SettingsCache.putString(context, "username", string2);
                } catch (JSONException e2) {
                }
                SettingsCache.putString(context, "myinfo", jSONObject.toString());
                // A signed-in page that asked for its playlists (AppUtils.fetchMyPlaylists) is
                // rebuilt from them; a sign-in hands on to MainPage.
                if (context instanceof MainPage && ((MainPage) context).isOnline) {
                    AppUtils.showMyPlaylists((MainPage) context);
                    return;
                }
                // Every other case, including a MainPage that is not online, navigates to
                // AppUtils.targetPage.
                AppUtils.navigateToPage(context, true, AppUtils.targetPage, false);
                return;
            default:
                super.handleTraceResponse(str, response, request);
                Context context2 = this.context7;
                try {
                    // A null body skips the dialog and the event but still refreshes the balance.
                    if (str != null) {
                        // A JSON error here, such as a missing redeem, success or message, falls
                        // into the empty catch, and the balance refresh is skipped too.
                        JSONObject jSONObject4 = new JSONObject(str).getJSONObject("redeem");
                        boolean z = jSONObject4.getBoolean("success");
                        // The dialog title shows success or failure; its body shows the server's
                        // message.
                        String string = z ? context2.getResources().getString(R.string.redeem_success) : context2.getResources().getString(R.string.redeem_fail);
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(context2);
                        View inflate = LayoutInflater.from(context2).inflate(R.layout.dialog_textview, null);
                        ((TextView) inflate.findViewById(R.id.dialog_tv)).setText(jSONObject4.getString("message"));
                        builder2.setView(inflate);
                        builder2.setTitle(string);
                        builder2.setPositiveButton(context2.getResources().getString(R.string.dialog_ok), new DialogButtonListener(21));
                        builder2.create().show();
                        // The event records success as the string true or false.
                        HashMap hashMap = new HashMap();
                        if (z) {
                            hashMap.put("success", "true");
                        } else {
                            hashMap.put("success", "false");
                        }
                        AppUtils.trackEvent(hashMap, "action:vc_redeem");
                    }
                    AchievementStore.refreshBalance(context2);
                } catch (Exception e3) {
                }
                return;
        }
    }
}
