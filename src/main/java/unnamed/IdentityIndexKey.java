/*
 * Pairs an object, compared by reference, with an int index so the pair can serve as a hash key.
 */
package unnamed;

/**
 * Key made of an object compared by identity and an index.
 */
public final class IdentityIndexKey {
    public final Object identity;
    public final int index;

    public IdentityIndexKey(KeyOwner identity, int index) {
        this.identity = identity;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityIndexKey)) return false;
        IdentityIndexKey that = (IdentityIndexKey) other;
        return this.identity == that.identity && this.index == that.index;
    }

    @Override
    public final int hashCode() {
        // Identity hash 3 with index 2 gives 3 * 65535 + 2 = 196607; int overflow simply wraps.
        return System.identityHashCode(this.identity) * 65535 + this.index;
    }
}
