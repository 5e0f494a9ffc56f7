/*
 * Receives the exception of a task that failed.
 */
package unnamed;

/**
 * Told of a task's failure.
 */
public interface FailureCallback {
    void onFailure(Exception e);
}
