/*
 * Immutable value for a window's folding feature. The constructor rejects bounds that are empty or
 * touch neither the top nor the left edge. Equality compares the bounds by value but type and
 * state by reference.
 */
package unnamed;

/**
 * A folding feature of a window, described by its bounds, its type and its state.
 */
public final class WindowFoldingFeature {

    /**
     * The bounds of the feature.
     */
    public final WindowBounds bounds;

    /**
     * The reported type of feature.
     */
    public final TypeHolder type;

    /**
     * The state of the folding feature.
     */
    public final FeatureState state;

    public WindowFoldingFeature(WindowBounds bounds, TypeHolder type, FeatureState state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;

        // Fails only when width and height are both zero; left 0, right 0, top 0, bottom 800 is a
        // zero-width line and passes.
        if (!(bounds.right - bounds.left != 0 || bounds.bottom - bounds.top != 0)) {
            Failures.illegalArgument("Bounds must be non zero");
            // throw null raises a NullPointerException, so construction cannot continue past a
            // failed check even if the call returns.
            throw null;
        }
        // Either edge is enough: left 0 with top 300 passes, while left 10 with top 300 fails.
        if (!(bounds.left == 0 || bounds.top == 0)) {
            Failures.illegalArgument(
                    "Bounding rectangle must start at the top or left window edge for folding "
                            + "features");
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so null and any other class, subclasses included, give false.
        Class<?> aClass = o != null ? o.getClass() : null;
        if (!WindowFoldingFeature.class.equals(aClass)) return false;

        WindowFoldingFeature that = (WindowFoldingFeature) o;

        if (!bounds.equals(that.bounds)) return false;
        // Type and state are checked by reference, and equal references give equal hashes, so
        // hashCode stays consistent with equals.
        if (type != that.type) return false;
        return this.state == that.state;
    }

    @Override
    public int hashCode() {
        // Combines bounds, type and state in that order with the usual multiplier of 31.
        int result = bounds.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + this.state.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return WindowFoldingFeature.class.getSimpleName() + " { "
                + this.bounds + ", type=" + type + ", state=" + this.state + " }";
    }
}
