/*
 * Tracks a job whose own completion waits for every attached child. complete starts a retrying
 * callback at the head of the list. tryWaitForChild scans forward for the first child not yet
 * completed and parks a callback on it, so that child's completion resumes the scan from there.
 * When no pending children remain, afterCompletion records the value and runs the stored handlers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A job that completes with a value once all its children have completed.
 */
public class JobCore {
    // The head of the children's list; completing goes on from it as from a completed child.
    public final ChildHandle children = new ChildHandle(null);
    public final List<CompletionNode> handlers = new ArrayList<>();
    public volatile boolean completed;
    public Object value;

    public static ChildHandle nextChild(ListMarker marker) {
        for (ListMarker node = marker.next; node != null; node = node.next) {
            if (node instanceof ChildHandle) {
                return (ChildHandle) node;
            }
        }
        return null;
    }

    public ChildHandle attachChild(JobCore child) {
        ChildHandle handle = new ChildHandle(child);
        // add returns false once the list is closed to kind 2, and the caller then gets null.
        return children.add(handle) ? handle : null;
    }

    public synchronized void invokeOnCompletion(CompletionNode node) {
        // A handler registered after completion runs at once, on the caller's thread.
        if (completed) node.invoke(null);
        else handlers.add(node);
    }

    public void complete(Object value) {
        new RetryingCallback(this, new FinishingState(children), children, value).invoke(null);
    }

    public boolean tryWaitForChild(FinishingState state, ChildHandle child, Object value) {
        for (; child != null; child = nextChild(child)) {
            if (!child.child.completed) {
                child.child.invokeOnCompletion(new RetryingCallback(this, state, child, value));
                // Returning true means completion now waits on that child. For example, with A
                // done and B pending, the scan skips A, registers on B and returns true.
                return true;
            }
        }
        return false;
    }

    public Object finalizeState(FinishingState state, Object value) {
        // Hook that returns the value unchanged; a subclass may replace it.
        return value;
    }

    public void afterCompletion(Object value) {
        synchronized (this) {
            this.value = value;
            completed = true;
        }
        handlers.forEach(node -> node.invoke(null));
    }
}
