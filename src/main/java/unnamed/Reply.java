/*
 * Sends the binary answer to one message.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Answers a binary message.
 */
public interface Reply {
    void reply(ByteBuffer reply);
}
