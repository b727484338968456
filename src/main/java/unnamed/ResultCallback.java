/*
 * Consent callback whose skipUntilHeader picks the reaction to a result. Kinds 0 and 1 only cast
 * target to ComponentHelper, and only when a result arrived and AdLoader2.instance is set. Any
 * other kind treats target as an Activity and calls AppUtils.notifyConsent with null and false.
 * Every kind ignores a null result.
 */
package unnamed;

import android.app.Activity;

public final class ResultCallback extends ConsentCallback {
  public final Object target;
  public final int skipUntilHeader;

  public ResultCallback(Object obj, int i) {
    super(1);
    this.skipUntilHeader = i;
    this.target = obj;
  }

  @Override
  public final void onResult(NamePair billingResult) {
    switch (this.skipUntilHeader) {
      case 0:
        if (billingResult != null && AdLoader2.instance != null) {
          ((ComponentHelper) this.target).getClass();
          return;
        }
        return;
      case 1:
        if (billingResult != null && AdLoader2.instance != null) {
          ((ComponentHelper) this.target).getClass();
          return;
        }
        return;
      default:
        if (billingResult != null) {
          AppUtils.notifyConsent((Activity) this.target, null, false);
          return;
        }
        return;
    }
  }
}
