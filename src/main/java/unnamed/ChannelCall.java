/*
 * Serves two roles: as a decoded call carrying a method and its arguments, or, when built from a
 * dispatcher, as a handler that passes every call on to that dispatcher's delegate.
 */
package unnamed;

/**
 * A method call on a channel; made with a channel, the keyboard channel's handler.
 */
public final class ChannelCall implements CallHandler {
    public final Object method;
    public final Object arguments;
    public final PlatformChannelDispatcher channel;

    public ChannelCall(Object method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
        this.channel = null;
    }

    public ChannelCall(PlatformChannelDispatcher channel) {
        this.method = null;
        this.arguments = null;
        this.channel = channel;
    }

    @Override
    public void onCall(ChannelCall call, CallResult result) {
        // forward reads channel.delegate, so only an instance built with a dispatcher can take
        // calls; a delegate that is not a CallHandler answers notImplemented.
        IndexedCallback.forward(channel, call, result);
    }
}
