/*
 * Accepts a single value pushed to it.
 */
package unnamed;

/**
 * Takes a value.
 */
public interface ValueCallback {
    void onValue(Object value);
}
