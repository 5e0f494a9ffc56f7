/*
 * Bundles a wall clock, a monotonic clock, retention settings and the database helper, so code
 * that works on stored events gets all four from one object.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The store of events, with its clocks, settings and database.
 */
public final class EventStore {
    public final WallTimeSource clock;
    public final MonotonicTimeSource monotonicClock;
    public final StoreSettings config;
    public final DatabaseSchema schema;

    public EventStore(WallTimeSource clock, MonotonicTimeSource monotonicClock, StoreSettings config,
                      DatabaseSchema schema) {
        this.clock = clock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schema = schema;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on first use and runs onCreate, creating the events
        // table, if the file is new.
        return schema.getWritableDatabase();
    }
}
