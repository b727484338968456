// Stand-in for the Facebook SDK's LoginStatusCallback: hears the result of an express login status
// check (none is made on this device).
package com.facebook;

public interface LoginStatusCallback {
}
