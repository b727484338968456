/*
 * Click listener for dialogs on the main page, with the action chosen by a constructor int. Action
 * 0 resets the restore reminder, opens a store publisher search, dismisses the active dialog,
 * writes a marker file holding the message and the package name to external storage, and records
 * the click. Action 1 builds a dialog that shows a random four-digit code next to an input field.
 * Any other action loads the message as a URL into a WebView dialog that is built once and then
 * reused.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final int action;

    public final MainPage page;

    public final String message;

    public DialogClickListener5(MainPage mainPage, String str, int i) {
        this.action = i;
        this.page = mainPage;
        this.message = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.message;
        MainPage mainPage = this.page;
        switch (this.action) {
            case 0:
                SettingsCache.resetShouldRemindRestore(mainPage);
                try {
                    // The store app URI is tried first, and if no activity handles it, the same
                    // search opens as a web URL.
                    safeStartActivity(mainPage, new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub%3ANorthwind%20Co.")));
                } catch (ActivityNotFoundException e) {
                    safeStartActivity(mainPage, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/search?q=pub%3ANorthwind%20Co.")));
                }
                mainPage.activeDialog.dismiss();
                // The marker file is written only when external storage is writable. A failure
                // while writing is printed and otherwise ignored, so the click is still tracked.
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory.canWrite()) {
                    // The directory is created if missing, and the file is written only if that
                    // path ended up as an existing directory.
                    File file = new File(externalStorageDirectory.getAbsolutePath() + "/Northwind");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.isDirectory() && file.exists()) {
                        File file2 = new File(file, "RedirectAfterUpgrade");
                        try {
                            // The file holds the message, a newline, then the package name. Any
                            // existing content is replaced because the output stream is opened
                            // without append.
                            file2.createNewFile();
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                            outputStreamWriter.append(str);
                            outputStreamWriter.append("\n");
                            outputStreamWriter.append("lanmevia.mb32b");
                            fileOutputStream.flush();
                            outputStreamWriter.close();
                            fileOutputStream.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                MainPage.trackDataTransferClick(mainPage, true);
                return;
            case 1:
                ActionRunnable actionRunnable = new ActionRunnable(this, 13);
                View inflate = LayoutInflater.from(mainPage).inflate(R.layout.dialog_verification_code, null);
                // The code is a random number from 0 to 9999, zero-padded to four digits, so 42
                // becomes 0042.
                String format = String.format("%04d", Integer.valueOf(new Random().nextInt(10000)));
                // A null or empty message keeps the layout's default content text.
                if (str != null && str.length() > 0) {
                    ((TextView) inflate.findViewById(R.id.tv_content)).setText(str);
                }
                ((TextView) inflate.findViewById(R.id.tv_code_answer)).setText(format);
                EditText editText = (EditText) inflate.findViewById(R.id.et_code_input);
                // OK runs the action runnable through a click listener wrapper. Cancel has no
                // listener and only dismisses the dialog.
                AlertDialog create = new AlertDialog.Builder(mainPage).setView(inflate).setPositiveButton(mainPage.getResources().getString(R.string.dialog_ok), new RunnableClickListener(actionRunnable, 2)).setNegativeButton(mainPage.getResources().getString(R.string.dialog_cancel), null).create();
                // The show listener receives the dialog, the input field and the generated code.
                create.setOnShowListener(new EmptyInputDialogListener(create, editText, format));
                create.getWindow().setSoftInputMode(4);
                create.show();
                return;
            default:
                // The WebView dialog is built only once per page and kept in activeDialog2, so
                // later clicks just load a new URL into the same view.
                if (mainPage.activeDialog2 == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainPage);
                    WebView webView = new WebView(mainPage);
                    mainPage.webView = webView;
                    builder.setView(webView);
                    builder.setCancelable(true);
                    builder.setPositiveButton(mainPage.getResources().getString(R.string.dialog_ok), new ClickListener2(mainPage, 1));
                    builder.setOnCancelListener(new BlankPageOnCancelListener(mainPage));
                    // This WebView accepts cookies, including third-party ones. JavaScript, DOM
                    // storage and database storage are enabled, and media may play without a user
                    // gesture.
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);
                    instance.setAcceptThirdPartyCookies(mainPage.webView, true);
                    WebSettings settings = mainPage.webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    settings.setDomStorageEnabled(true);
                    settings.setDatabaseEnabled(true);
                    settings.setCacheMode(2);
                    settings.setLoadWithOverviewMode(true);
                    settings.setUseWideViewPort(true);
                    mainPage.webView.setPadding(0, 0, 0, 0);
                    mainPage.webView.setVerticalScrollBarEnabled(false);
                    mainPage.webView.setHorizontalScrollBarEnabled(false);
                    mainPage.webView.setWebChromeClient(new WebChromeClient());
                    mainPage.webView.setWebViewClient(new BaseWebViewClient(2));
                    mainPage.activeDialog2 = builder.create();
                }
                // The URL loads even while the page is finishing, but the dialog is shown only
                // when the page is not finishing, so no window is opened on an activity that is
                // going away.
                mainPage.webView.loadUrl(str);
                if (!mainPage.isFinishing()) {
                    mainPage.activeDialog2.show();
                    return;
                }
                return;
        }
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity. An
     * ActivityNotFoundException still propagates, and action 0 relies on that for its fallback.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
