/*
 * Remembers a reflective remove method, a component and a listener, so that dispose can undo the
 * registration.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * A listener added to a component, removed by dispose().
 */
public final class ListenerSubscription {
    public final Method remove;
    public final Object component;
    public final Object consumer;

    public ListenerSubscription(Method remove, Object component, Object consumer) {
        this.remove = remove;
        this.component = component;
        this.consumer = consumer;
    }

    public void dispose() {
        try {
            // Each call invokes remove again. Reflective failures, including exceptions thrown by
            // remove itself, surface as IllegalStateException.
            remove.invoke(component, consumer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
