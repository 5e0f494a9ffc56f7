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
                if (this.resolved == null) {
                    this.resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized(this) {
                        Iterator iterator = this.pending.iterator();

                        while(iterator.hasNext()) {
                            InstanceProvider element = (InstanceProvider)iterator.next();
                            this.resolved.add(element.get());
                        }

                        this.pending = null;
                    }
                }
            }
        }

        return Collections.unmodifiableSet(this.resolved);
    }
}
