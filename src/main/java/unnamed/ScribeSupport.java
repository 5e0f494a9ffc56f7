/*
 * Holds the input method manager and the view that the Scribe channel works with, both typed only
 * as Object.
 */
package unnamed;

/**
 * The Scribe channel's input method manager and view.
 */
public final class ScribeSupport {
    public final Object inputMethodManager;
    public final Object view;

    public ScribeSupport(Object inputMethodManager, Object view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }
}
