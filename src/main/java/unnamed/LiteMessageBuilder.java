/*
 * Holds the default instance a builder starts from; the test gets one from sub-operation 5.
 */
package unnamed;

/**
 * Builds a lite message from its default instance.
 */
public final class LiteMessageBuilder {
    public final LiteMessage defaultInstance;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
