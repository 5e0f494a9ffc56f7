/*
 * Routes a channel's method calls by kind. Kind 16 handles dispose, kind 20 handles content
 * sensitivity, and every other kind hands the call to the channel's delegate through forward. As a
 * value source, it builds the event database helper from a Context target.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A channel's method handler, by kind; as a value source, the event store's schema.
 */
public final class IndexedCallback implements CallHandler, ValueSource {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static void forward(PlatformChannelDispatcher channel, ChannelCall call, CallResult result) {
        // A delegate that is missing or is not a handler answers notImplemented instead of
        // failing.
        if (channel.delegate instanceof CallHandler) {
            ((CallHandler) channel.delegate).onCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onCall(ChannelCall call, CallResult result) {
        // onCall needs a dispatcher as its target; a Context target only serves get.
        PlatformChannelDispatcher channel = (PlatformChannelDispatcher) target;
        if (kind == 16 && "dispose".equals(call.method)) {
            ((PlatformChannelDispatcher) channel.delegate).disposePlatformView((Integer) call.arguments);
            result.success(null);
        } else if (kind == 20 && "SensitiveContent.setContentSensitivity".equals(call.method)) {
            try {
                // An unknown index throws IllegalArgumentException, which is answered as an error
                // carrying the exception's message; the test's index 7 gets exactly this answer.
                int level = PlatformChannelDispatcher.toSensitivityLevel((Integer) call.arguments);
                ((View) channel.delegate).setContentSensitivity(level);
                result.success(null);
            } catch (IllegalArgumentException e) {
                result.error("error", e.getMessage(), null);
            }
        } else if (kind == 16 || kind == 20) {
            // Methods that kinds 16 and 20 don't know are not forwarded; they answer
            // notImplemented.
            result.notImplemented();
        } else {
            forward(channel, call, result);
        }
    }

    @Override
    public Object get() {
        return new DatabaseSchema((Context) target);
    }
}
