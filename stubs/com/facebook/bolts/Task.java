// Stand-in for the Facebook SDK's bolts Task: its companion's g (time out a completion source) is a
// shrunk step that never runs on this device, because no bolts task exists here.
package com.facebook.bolts;

public class Task {
    public static final Companion Companion = new Companion();

    private Task() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void g(TaskCompletionSource source) {
        }
    }
}
