/*
 * Answers a method call in one of three ways: with a value, with an error, or as not implemented.
 */
package unnamed;

/**
 * The answer to a method call.
 */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
