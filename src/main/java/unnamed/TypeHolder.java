/*
 * Wraps any value; toString shows the value, or "null" when the value is null.
 */
package unnamed;

/**
 * Holds a value, shown as the value.
 */
public final class TypeHolder {
    public final Object value;

    public TypeHolder(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
