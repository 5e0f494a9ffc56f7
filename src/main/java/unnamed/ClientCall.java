/*
 * Performs one call on a client object and then completes the given completion.
 */
package unnamed;

/**
 * A call made on a remote client, completing the given completion.
 */
public interface ClientCall {
    void accept(Object client, Object completion);
}
