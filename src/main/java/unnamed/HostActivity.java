/*
 * Sets up the screen when the activity is created. It installs a plain view, builds a routing
 * messenger as the engine, and wraps that engine in a dispatcher. It then hangs the program's
 * channel dispatchers and the Scribe method channel off that messenger. Last, it asks for camera
 * permission if it has not already been granted.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's screen and its start: binds the program's channels on the engine.
 */
public class HostActivity extends Activity {
    public RoutingMessenger engine;
    public PlatformChannelDispatcher messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        engine = new RoutingMessenger();
        // The wrapping messenger must exist before any of the channels below can be built on it.
        messenger = new PlatformChannelDispatcher(1, engine);
        new PlatformChannelDispatcher(messenger);
        new PlatformChannelDispatcher(messenger, 12);
        // This channel's delegate is a dispatcher over a fresh ViewController, which holds the
        // platform views.
        new PlatformChannelDispatcher(messenger, 13).delegate = new PlatformChannelDispatcher(1, new ViewController());
        // The installed view is itself the delegate, so this channel acts directly on that view.
        new PlatformChannelDispatcher(messenger, 18).delegate = view;
        new PlatformChannelDispatcher(messenger, 19);
        new PlatformChannelDispatcher(messenger, 1);
        ScribeSupport scribe = new ScribeSupport(getSystemService(InputMethodManager.class), view);
        new MethodChannelBinding(messenger, "flutter/scribe", StandardCodec.INSTANCE, null, 7)
                .setMethodCallHandler(new PlatformChannelDispatcher(1, new TypeHolder(scribe)));
        // Request code 1 is the code the permission result comes back with.
        PlatformChannelDispatcher permissions = new PlatformChannelDispatcher(1, this);
        if (!permissions.hasCameraPermission()) {
            permissions.requestCameraPermission(1);
        }
    }
}
