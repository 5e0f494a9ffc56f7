package unnamed;

/**
 * The registry of lite message extensions.
 */
public final class LiteRegistry {
    public static final LiteRegistry INSTANCE = new LiteRegistry();
}
