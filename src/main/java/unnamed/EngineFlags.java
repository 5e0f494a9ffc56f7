package unnamed;

/**
 * The engine's flags.
 */
public class EngineFlags {
    public static int value;
}
