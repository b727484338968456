// Stand-in for the Facebook SDK's bolts Task: its companion's d (run a callable for a completion
// source) and g (time out a completion source) are shrunk steps that never run on this device, because
// no bolts task exists here.
package com.facebook.bolts;

import java.util.concurrent.Callable;

public class Task {
    public static final Companion Companion = new Companion();

    private Task() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void d(CancellationToken token, TaskCompletionSource source, Callable<?> callable) {
        }

        public void g(TaskCompletionSource source) {
        }
    }
}
