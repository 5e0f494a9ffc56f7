/*
 * Backs a dynamic proxy that stands in for a one-method consumer. Each accept call is cast to the
 * referenced type and handed to the callback. equals, hashCode and toString get identity-based
 * answers, so the proxy can be stored in collections and later removed from them.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Hands each value a consumer proxy accepts to the callback.
 */
public final class ConsumerProxyHandler implements InvocationHandler {
    public final TypeReference type;
    public final ValueCallback callback;

    public ConsumerProxyHandler(TypeReference type, ValueCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Class.cast throws ClassCastException for a value of another type, and it does so
                // before the callback runs.
                callback.onValue(type.type.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer of " + type.type.getName();
            default:
                // Any other method of the proxied interface fails rather than returning a default
                // value.
                throw new UnsupportedOperationException(method.toString());
        }
    }
}
