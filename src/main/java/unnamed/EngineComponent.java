package unnamed;

/**
 * A component of the engine.
 */
public class EngineComponent {
}
