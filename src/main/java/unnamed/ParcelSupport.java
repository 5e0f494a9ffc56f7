package unnamed;

/**
 * Flags for writing parcels.
 */
public final class ParcelSupport {
    public static int FLAG;
}
