/*
 * Wraps a remote proxy; getService returns that same proxy every time, never a new one.
 */
package unnamed;

/**
 * A client of a remote service.
 */
public final class RemoteClient {
    public final RemoteProxy proxy;

    public RemoteClient(RemoteProxy proxy) {
        this.proxy = proxy;
    }

    public RemoteProxy getService() {
        return proxy;
    }
}
