/*
 * Pairs an IBinder with its interface descriptor string, which together address a remote call.
 */
package unnamed;

import android.os.IBinder;

/**
 * A remote object and the descriptor of its interface.
 */
public final class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
