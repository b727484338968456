package unnamed;

import android.content.DialogInterface;

import lanmevia.mb32.MainPage;

/**
 * navigate to blank page(about:blank) when the dialog is canceled.
 */
public final class BlankPageOnCancelListener implements DialogInterface.OnCancelListener {
  public final MainPage page;

  public BlankPageOnCancelListener(MainPage page) {
    this.page = page;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Replaces whatever the web view showed; page.webView must be set by the time the dialog is
    // canceled.
    page.webView.loadUrl("about:blank");
  }
}
