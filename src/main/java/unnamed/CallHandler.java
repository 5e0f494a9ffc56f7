/*
 * Receives each decoded method call together with the result object it must answer.
 */
package unnamed;

/**
 * Handles the method calls of a channel.
 */
public interface CallHandler {
    void onCall(ChannelCall call, CallResult result);
}
