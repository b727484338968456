/*
 * Declares UNSET as zero, and its static initializer also joins the process UID and PID into a
 * label.
 */
package unnamed;

public abstract class ProcessIdentity {


    public static final int UNSET;

    static {
        UNSET = 0;
        Strings.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
                .concat("SplitInstallInfoProvider");
    }
}
