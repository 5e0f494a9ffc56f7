/*
 * Immutable rectangle given by its four edges, with value equality.
 */
package unnamed;

import java.util.Objects;

/**
 * The bounds of a window feature.
 */
public final class WindowBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WindowBounds)) return false;
        WindowBounds that = (WindowBounds) o;
        // All four edges must match; hashCode hashes the same four fields, so equal bounds always
        // have equal hashes.
        return left == that.left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, top, right, bottom);
    }

    @Override
    public String toString() {
        // For example, bounds (0, 100, 200, 100) print as [0, 100, 200, 100].
        return "[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }
}
