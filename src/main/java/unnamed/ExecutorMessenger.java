/*
 * Binary messaging by channel name: it creates background queues, registers a handler per channel
 * on a queue, and sends messages with a reply callback.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends binary messages on named channels and takes the channels' handlers.
 */
public interface ExecutorMessenger {
    TaskQueueHandle makeBackgroundTaskQueue(TaskQueueOptions options);

    void setMessageHandler(String channel, MessageHandler handler, TaskQueueHandle taskQueue);

    void send(String channel, ByteBuffer message, Reply callback);
}
