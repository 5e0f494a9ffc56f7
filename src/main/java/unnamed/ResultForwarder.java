/*
 * Turns a task failure into an error answer with code error, the exception's message, and no
 * details.
 */
package unnamed;

/**
 * Forwards a task's outcome to a method call's result.
 */
public final class ResultForwarder {
    public final CallResult result;

    public ResultForwarder(CallResult result) {
        this.result = result;
    }

    public void fail(Exception e) {
        result.error("error", e.getMessage(), null);
    }
}
