/*
 * Receives the profile installer's result code together with any accompanying data.
 */
package unnamed;

/**
 * Told of the profile installer's result.
 */
public interface ResultListener {
    void onResult(int code, Object data);
}
