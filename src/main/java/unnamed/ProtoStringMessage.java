/*
 * A message whose dispatchMethod answers the message runtime's requests by operation number, with
 * a shared default instance registered when the class loads.
 */
package unnamed;

/**
 * Message with three string fields and two int fields.
 */
public final class ProtoStringMessage extends LiteMessage {

    private int flags;
    private String name = "";
    private String title = "";
    private String label = "";
    private int count;

    @Override
    public final Object dispatchMethod(int subOp, LiteMessage arg) {
        // subOp 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a builder over the
        // default instance, and 6 the default instance. 2 and any other value give null.
        switch (subOp - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] args = {"", "", "", "", ""};
                return new SchemaInfo(ProtoStringMessage.DEFAULT_INSTANCE, "", args);
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new LiteMessageBuilder(ProtoStringMessage.DEFAULT_INSTANCE);
            case 5:
                return ProtoStringMessage.DEFAULT_INSTANCE;
        }
    }

    private static final ProtoStringMessage DEFAULT_INSTANCE;

    static {
        // Created and registered once at class load, so every later dispatch that hands out
        // DEFAULT_INSTANCE sees the same registered object.
        DEFAULT_INSTANCE = new ProtoStringMessage();
        LiteMessage.registerDefaultInstance(ProtoStringMessage.class, DEFAULT_INSTANCE);
    }
}
