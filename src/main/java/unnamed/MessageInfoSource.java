/*
 * Reports whether a class has a message schema, and returns that schema.
 */
package unnamed;

/**
 * Gives the schema of lite message classes.
 */
public interface MessageInfoSource {
    boolean supports(Class type);

    SchemaInfo infoFor(Class type);
}
