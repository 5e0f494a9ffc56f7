/*
 * Receives the result of a task that succeeded.
 */
package unnamed;

/**
 * Told of a task's result.
 */
public interface SuccessCallback {
    void onSuccess(Object result);
}
