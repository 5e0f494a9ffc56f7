/*
 * Supplies message schemas: every class deriving from LiteMessage is supported, unless kind is 9.
 */
package unnamed;

/**
 * Gives the schema of lite messages, by kind: kind 9 supports none.
 */
public final class IndexedInfoSource implements MessageInfoSource {
    public final int kind;

    public IndexedInfoSource(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean supports(Class type) {
        return kind != 9 && LiteMessage.class.isAssignableFrom(type);
    }

    @Override
    public SchemaInfo infoFor(Class type) {
        if (!supports(type)) {
            throw new IllegalStateException("Unsupported message type: " + type.getName());
        }
        // Sub-operation 3 on the registered default instance yields its SchemaInfo.
        // getDefaultInstance returns null for a class that never registered, and this call then
        // throws NullPointerException.
        return (SchemaInfo) LiteMessage.getDefaultInstance(type).dispatchMethod(3, null);
    }
}
