package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's message router: hands each message to its channel's handler.
 */
public class RoutingMessenger implements ExecutorMessenger {
    public final Map<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public TaskQueueHandle makeBackgroundTaskQueue(TaskQueueOptions options) {
        return new TaskQueueHandle();
    }

    /**
     * The task queue is ignored, so handlers run synchronously inside send rather than on a
     * Flutter background queue thread.
     */
    @Override
    public void setMessageHandler(String channel, MessageHandler handler, TaskQueueHandle taskQueue) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        Reply reply = callback != null ? callback : answer -> { };
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
