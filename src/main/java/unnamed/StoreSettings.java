/*
 * Holds how long stored events are kept.
 */
package unnamed;

/**
 * Settings of the event store.
 */
public final class StoreSettings {
    /**
     * The default retention is seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    public static final StoreSettings DEFAULT = new StoreSettings(7L * 24 * 60 * 60 * 1000);

    public final long retentionMs;

    public StoreSettings(long retentionMs) {
        this.retentionMs = retentionMs;
    }
}
