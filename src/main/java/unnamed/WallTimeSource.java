/*
 * Wall clock in milliseconds since the epoch; it jumps whenever the system time is changed.
 */
package unnamed;

/**
 * The wall clock, in ms.
 */
public final class WallTimeSource {
    public final int kind;

    public WallTimeSource(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
