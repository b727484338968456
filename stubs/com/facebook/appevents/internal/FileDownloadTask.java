// Stand-in for the Facebook SDK's FileDownloadTask: downloads a model file (none is downloaded on this
// device).
package com.facebook.appevents.internal;

import java.io.File;

public class FileDownloadTask {
    private FileDownloadTask() {
    }

    public interface Callback {
        void onComplete(File file);
    }
}
