/*
 * Holds the class that proxied consumers cast their incoming values to.
 */
package unnamed;

/**
 * A reference to a type.
 */
public final class TypeReference {
    public final Class type;

    public TypeReference(Class type) {
        this.type = type;
    }
}
