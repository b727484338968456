// Stand-in for the in-house ad SDK's view listener (shrunk names a, a$a written a_2 in the app's
// code): told two float values of an ad view (CallbackAdapter hands them to the layouter).
package com.elvovia.ad.internal.view;

public final class a {
    public interface a_2 {
        void a(float f, float f1);
    }
}
