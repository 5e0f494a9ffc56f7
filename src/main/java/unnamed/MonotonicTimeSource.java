/*
 * Clock counting milliseconds since boot, including deep sleep; changes to the wall clock do not
 * affect it.
 */
package unnamed;

import android.os.SystemClock;

/**
 * The time since boot, in ms.
 */
public final class MonotonicTimeSource {
    public final int kind;

    public MonotonicTimeSource(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
