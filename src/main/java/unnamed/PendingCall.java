/*
 * Holds the forwarder that answers a method call once its task finishes.
 */
package unnamed;

/**
 * A method call waiting on a task.
 */
public final class PendingCall {
    public final ResultForwarder forwarder;

    public PendingCall(ResultForwarder forwarder) {
        this.forwarder = forwarder;
    }
}
