/*
 * Answers every call with success and a null value, whatever the method or arguments.
 */
package unnamed;

/**
 * The back gesture channel's handler: answers each call with success.
 */
public final class SimpleHandler implements CallHandler {
    public final int kind;

    public SimpleHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCall(ChannelCall call, CallResult result) {
        result.success(null);
    }
}
