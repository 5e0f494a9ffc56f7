/*
 * Supplies one object each time get is called.
 */
package unnamed;

/**
 * Provides an instance.
 */
public interface InstanceProvider {
    Object get();
}
