package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote service: keeps the request bundles it is sent.
 */
public class RemoteService extends Binder {
    public final String descriptor;
    public final List<Bundle> requests = new ArrayList<>();

    public RemoteService(String descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Every transaction code is recorded alike, and nothing is written to the reply.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        requests.add(data.readInt() == 0 ? null : data.readBundle(getClass().getClassLoader()));
        return true;
    }
}
