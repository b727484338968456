/*
 * Returns the current time in milliseconds: mode 0 reads monotonic time since boot, and any other
 * mode reads wall-clock time.
 */
package unnamed;

import android.os.SystemClock;

public final class Clock{
    public final int what;

    public final long now(){
        switch(what){
            case 0:
                return SystemClock.elapsedRealtime();
        }

        return System.currentTimeMillis();
    }

    public Clock(int i){
        super();
        what=i;
    }

}
