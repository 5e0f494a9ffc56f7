package unnamed;

/**
 * An owner of keys, compared by identity.
 */
public class KeyOwner {
}
