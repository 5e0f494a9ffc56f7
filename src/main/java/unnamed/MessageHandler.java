/*
 * Handles one binary message and answers it through the given reply.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles the binary messages of a channel.
 */
public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
