// Stand-in for the Facebook SDK's InstrumentData: one crash, ANR or error report (the stand-in writes
// none).
package com.facebook.internal.instrument;

public class InstrumentData {
    private InstrumentData() {
    }
}
