/*
 * Gives each holder its own fresh task, created together with the holder.
 */
package unnamed;

/**
 * Holds a task.
 */
public class TaskHolder {
    public final ResultTask task = new ResultTask();
}
