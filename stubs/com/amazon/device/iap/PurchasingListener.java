// Stand-in for the Amazon Appstore purchasing listener: the type registered with
// PurchasingService. The stand-in service never calls it, so it declares no callbacks.
package com.amazon.device.iap;

public interface PurchasingListener {
}
