package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the device's window layout component: reports layouts to its listeners.
 */
public class WindowComponent {
    public final List<Consumer> listeners = new CopyOnWriteArrayList<>();

    /**
     * The activity is ignored, so report reaches every listener, not only that activity's
     * listeners.
     */
    public void addWindowLayoutInfoListener(Activity activity, Consumer listener) {
        listeners.add(listener);
    }

    public void removeWindowLayoutInfoListener(Consumer listener) {
        listeners.remove(listener);
    }

    public void report(Object info) {
        listeners.forEach(listener -> listener.accept(info));
    }
}
