/*
 * Keeps a shared, thread-safe registry that maps each message class to its default instance;
 * subclasses answer numbered sub-operations through dispatchMethod.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages, which register their default instances.
 */
public abstract class LiteMessage {
    private static final Map<Class, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dispatchMethod(int subOp, LiteMessage arg);

    public static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static LiteMessage getDefaultInstance(Class type) {
        try {
            // Forcing class initialization runs the class's static initializer first, so a class
            // that registers itself there is in the map before the lookup. A class that never
            // registers yields null.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class initialization cannot fail.", e);
        }
        return DEFAULT_INSTANCES.get(type);
    }
}
