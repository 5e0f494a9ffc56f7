/*
 * Runs when a child completes: it tries to wait on the next child of the finishing state. If none
 * is left, it closes the state's list and checks once more. Only when that also finds nothing does
 * it finalize the parent's state with the value and run the parent's completion step.
 */
package unnamed;

public final class RetryingCallback extends CompletionNode {
    public final JobCore parent;
    public final FinishingState state;
    public final ChildHandle child;
    public final Object value;

    public RetryingCallback(JobCore parent, FinishingState state, ChildHandle child, Object value) {
        this.parent = parent;
        this.state = state;
        this.child = child;
        this.value = value;
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final void invoke(Throwable throwable) {
        ChildHandle waitChild = JobCore.nextChild(this.child);

        if (waitChild == null || !this.parent.tryWaitForChild(
                this.state, waitChild, this.value)) {
            // The lookup repeats after the close, so a child appearing between the first check and
            // the close is still waited for.
            this.state.list.close(new ListMarker(2), 2);
            waitChild = JobCore.nextChild(this.child);
            if (waitChild == null || !this.parent.tryWaitForChild(this.state,
                    waitChild, value)) {
                this.parent.afterCompletion(this.parent.finalizeState(
                        this.state, this.value));
            }
        }
    }
}
