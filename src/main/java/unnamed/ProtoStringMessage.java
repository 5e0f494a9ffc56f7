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
        int operation = subOp;
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] args = {"", "", "", "", ""};
                ProtoStringMessage instance = ProtoStringMessage.DEFAULT_INSTANCE;

                return new SchemaInfo(instance, "", args);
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
        ProtoStringMessage defaultInstance = new ProtoStringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoStringMessage.class, defaultInstance);
    }
}
