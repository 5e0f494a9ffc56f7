/*
 * Callback a job runs once it has completed; JobCore always passes a null throwable.
 */
package unnamed;

/**
 * A handler called when the job it waits on completes.
 */
public abstract class CompletionNode {
    public abstract boolean isCancelable();

    public abstract void invoke(Throwable throwable);
}
