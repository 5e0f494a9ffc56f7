/*
 * Base queue handle; its shared info source supports every LiteMessage class.
 */
package unnamed;

/**
 * A background task queue of a messenger.
 */
public class TaskQueueHandle {
    public static final MessageInfoSource MESSAGE_INFO_SOURCE = new IndexedInfoSource(1);
}
