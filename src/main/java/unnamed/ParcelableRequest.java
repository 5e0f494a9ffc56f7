/*
 * Request whose parcel form is nothing but its extras bundle; the flags argument is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A request to a remote service, written to a parcel as its extras.
 */
public final class ParcelableRequest {
    public final Bundle extras;

    public ParcelableRequest(Bundle extras) {
        this.extras = extras;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
    }
}
