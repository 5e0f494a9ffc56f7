/*
 * Looks up the system notification manager once, from the given context, and holds on to it.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification manager, asked whether notifications are enabled.
 */
public final class NotificationPermissions {
    public final NotificationManager manager;

    public NotificationPermissions(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }
}
