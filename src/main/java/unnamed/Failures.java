/*
 * Static helpers that always throw and never return normally: one for a bad argument and one for
 * an unsupported operation.
 */
package unnamed;

/**
 * Throws the common failures.
 */
public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
