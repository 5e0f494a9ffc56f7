package unnamed;

/**
 * Completes a task: the same thing as a TaskHolder.
 */
public class TaskCompletion extends TaskHolder {
}
