// Stand-in for the Facebook SDK's bolts TaskCompletionSource.
package com.facebook.bolts;

public class TaskCompletionSource {
    private TaskCompletionSource() {
    }
}
