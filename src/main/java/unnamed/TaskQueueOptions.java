package unnamed;

/**
 * Options of a background task queue.
 */
public class TaskQueueOptions {
}
