/*
 * A one-shot completion: the first of setResult, trySetResult or setException wins. Later attempts
 * either throw or return false. Listeners added before completion are queued and called on the
 * completing thread. Listeners added afterwards are called at once if their outcome matches, and
 * are otherwise dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A task that completes once, with a result or an exception, and tells its listeners.
 */
public final class ResultTask {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<SuccessCallback> successListeners = new ArrayList<>();
    public final List<FailureCallback> failureListeners = new ArrayList<>();

    public void setResult(Object result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(Object result) {
        return finish(result, null);
    }

    public void setException(Exception exception) {
        if (!finish(null, exception)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized void addOnSuccessListener(SuccessCallback listener) {
        // A success listener added to a task that has already failed is never called.
        if (!complete) successListeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
    }

    public synchronized void addOnFailureListener(FailureCallback listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) listener.onFailure(exception);
    }

    private synchronized boolean finish(Object result, Exception exception) {
        if (complete) return false;
        complete = true;
        this.result = result;
        this.exception = exception;
        // Listeners run while the lock is held; a listener that calls back into this task can
        // still take the lock, because Java monitors are reentrant.
        if (exception == null) successListeners.forEach(listener -> listener.onSuccess(result));
        else failureListeners.forEach(listener -> listener.onFailure(exception));
        return true;
    }
}
