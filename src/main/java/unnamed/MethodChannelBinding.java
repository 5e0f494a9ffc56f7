/*
 * Binds a channel name on a messenger to a method call handler. Each incoming message is decoded
 * into a method and its arguments and wrapped as a ChannelCall. The handler's answer is then
 * encoded back into the reply: success as a one-element list, error as a three-element list, and
 * notImplemented as a null reply.
 */
package unnamed;

import java.util.List;

/**
 * A method channel: decodes the calls on a messenger's channel and encodes their answers.
 */
public final class MethodChannelBinding {
    public final ExecutorMessenger messenger;
    public final String name;
    public final StandardCodec codec;
    public final TaskQueueHandle taskQueue;
    public final int kind;

    public MethodChannelBinding(ExecutorMessenger messenger, String name, StandardCodec codec, TaskQueueHandle taskQueue,
                                int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.kind = kind;
    }

    public void setMethodCallHandler(CallHandler handler) {
        // The task queue is passed through as given, even when it is null, as HostActivity does
        // for Scribe.
        messenger.setMessageHandler(name, (message, reply) -> {
            // The message must decode to a list with at least two elements; a shorter list makes
            // get(1) throw.
            List call = codec.decode(message);
            handler.onCall(new ChannelCall(call.get(0), call.get(1)), new CallResult() {
                @Override
                public void success(Object result) {
                    reply.reply(codec.encode(result));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(codec.encode(code, message, details));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        }, taskQueue);
    }
}
