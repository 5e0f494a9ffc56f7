/*
 * Builds a concurrent set once, on the first get, from the values of the pending providers, then
 * drops the pending set and returns read-only views of that one set on every later call.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazy provider of sets.
 */
public final class LazySetProvider implements InstanceProvider {
    public volatile Set resolved;
    public volatile Set pending;

    @Override
    public final Object get() {
        if (this.resolved == null) {
            synchronized(this) {
                // The volatile read lets later calls skip the lock, and this second check stops
                // two threads from resolving twice.
                if (this.resolved == null) {
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized(this) {
                        // pending must be set before the first get, since it is iterated without a
                        // null check.
                        Iterator iterator = this.pending.iterator();

                        while(iterator.hasNext()) {
                            InstanceProvider element = (InstanceProvider)iterator.next();
                            set.add(element.get());
                        }

                        this.pending = null;
                        this.resolved = set;
                    }
                }
            }
        }

        return Collections.unmodifiableSet(this.resolved);
    }
}
