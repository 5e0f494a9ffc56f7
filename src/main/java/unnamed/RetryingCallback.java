package unnamed;

public final class RetryingCallback extends CompletionNode {
    public final JobCore parent;
    public final FinishingState request;
    public final ChildHandle fallback;
    public final Object extra;

    public RetryingCallback(JobCore parent, FinishingState request, ChildHandle fallback, Object extra) {
        this.parent = parent;
        this.request = request;
        this.fallback = fallback;
        this.extra = extra;
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ChildHandle negotiator = JobCore.nextChild(this.fallback);

        if (negotiator == null || !this.parent.tryWaitForChild(
                this.request, negotiator, this.extra)) {
            this.request.list.close(new ListMarker(2), 2);
            negotiator = JobCore.nextChild(this.fallback);
            if (negotiator == null || !this.parent.tryWaitForChild(this.request,
                    negotiator, extra)) {
                this.parent.afterCompletion(this.parent.finalizeState(
                        this.request, this.extra));
            }
        }
    }
}
