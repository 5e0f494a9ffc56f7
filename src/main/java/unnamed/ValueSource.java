package unnamed;

/**
 * A provider of a value: the same thing as an InstanceProvider.
 */
public interface ValueSource extends InstanceProvider {
}
