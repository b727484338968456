// Plain stand-in for the crash reporter's core (the vendor SDK is not part of this build): when it
// started, its controller (also read as callContext) and the marker of a run in progress.
package unnamed;

import java.io.File;

public final class RequestContext {
    public final long startTime = System.currentTimeMillis();
    public final CallContext controller;
    public final CallContext callContext;
    public final CrashMarker marker;

    public RequestContext(File directory) {
        FileStore fileStore = new FileStore(directory);
        this.controller = new CallContext(fileStore);
        this.callContext = this.controller;
        this.marker = new CrashMarker("initialization_marker", fileStore);
    }

    /**
     * Start-up work once the settings are known: the marker of this run is written so that the
     * next start can tell whether this one finished. The settings are not read by the stand-in.
     */
    public static void process(RequestContext core, Object settings) {
        File directory = core.marker.fileStore.directory;
        if (directory == null) {
            return;
        }
        directory.mkdirs();
        try {
            new File(directory, core.marker.name).createNewFile();
        } catch (java.io.IOException e) {
            // Without the marker the next start only sees no unfinished run.
        }
    }
}
