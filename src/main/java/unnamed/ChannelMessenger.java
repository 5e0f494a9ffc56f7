/*
 * Extends the executor messenger with a send that needs no channel or reply callback, and a
 * handler setter that takes no task queue.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A messenger that also sends on a channel of its own.
 */
public interface ChannelMessenger extends ExecutorMessenger {
    void send(ByteBuffer message);

    void setMessageHandler(String channel, MessageHandler handler);
}
