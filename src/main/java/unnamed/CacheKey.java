/*
 * Keys pair an encoded int hash with an optional key object for lookup. Both constructors store
 * hashValue multiplied by one constant, and every comparison and hashCode multiply it by another
 * constant before use. Equality needs matching hashes and either two null keys or two keys that
 * are equal by the other key's equals. Runtime failures in equals and hashCode are rethrown
 * through ErrorWrapper with a tag naming the method.
 */
package unnamed;

/**
 * A key matched by its hash and key object. hashCode returns the decoded hash, so equal keys hash
 * alike; identityHash, baseHashCode and superHashCode return Object's identity hash.
 */
public class CacheKey {

    // stored in an encoded form (multiplied by a fixed constant)
    public final int hash;
    public Object key;

    /**
     * Leaves key null, so this key only equals others whose key is also null and whose hash
     * matches.
     */
    public CacheKey(int hashValue) {
        this.hash = 991630285 * hashValue;
    }

    public CacheKey(int hashValue, Object key) {
        super();
        this.hash = 991630285 * hashValue;
        this.key = key;
    }

    /**
     * Same test as equals but without the ErrorWrapper wrapping, so a failing key equals call
     * propagates unchanged.
     */
    public boolean matches(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        } else {
            CacheKey otherKey = (CacheKey)other;
            if (null == otherKey.key && null != this.key) {
                return false;
            } else if (null == this.key && otherKey.key != null) {
                return false;
            } else {
                // Multiplying both stored hashes by the same odd constant keeps distinct values
                // distinct, so this compares the stored hashes. The earlier checks ensure that a
                // non-null this.key implies a non-null otherKey.key, so the equals call never runs
                // on a null receiver.
                return -456650491 * this.hash == -456650491 * otherKey.hash && (null == this.key || otherKey.key.equals(this.key));
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (!(other instanceof CacheKey)) {
                return false;
            } else {
                CacheKey otherKey = (CacheKey)other;
                if (null == otherKey.key && null != this.key) {
                    return false;
                } else if (null == this.key && otherKey.key != null) {
                    return false;
                } else {
                    return -456650491 * this.hash == -456650491 * otherKey.hash && (null == this.key || otherKey.key.equals(this.key));
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zm.equals(" + ')');
        }
    }

    public int identityHash() {
        return super.hashCode();
    }

    public int baseHashCode() {
        return super.hashCode();
    }

    @Override
    public int hashCode() {
        try {
            return -456650491 * this.hash;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zm.hashCode(" + ')');
        }
    }

    public static boolean keysEqual(CacheKey cacheKey, Object other) {
        if (cacheKey == null) {
            cacheKey.matches(other);
        }
        if (!(other instanceof CacheKey)) {
            return false;
        } else {
            CacheKey otherKey = (CacheKey)other;
            if (null == otherKey.key && null != cacheKey.key) {
                return false;
            } else if (null == cacheKey.key && otherKey.key != null) {
                return false;
            } else {
                return -456650491 * cacheKey.hash == -456650491 * otherKey.hash && (null == cacheKey.key || otherKey.key.equals(cacheKey.key));
            }
        }
    }

    /**
     * For a non-null key this returns the identity hash, not the decoded hash that hashCode gives.
     */
    public static int hashCodeOf(CacheKey cacheKey) {
        if (cacheKey == null) {
            return cacheKey.hashCode();
        } else {
            return cacheKey.superHashCode();
        }
    }

    /**
     * Any exception while reading the reference or casting its value, such as a value that is not
     * a Buffer, yields null.
     */
    public static Buffer fromCache(SoftCacheNode ref) {
        try {
            return (Buffer)ref.reference.get();
        } catch (Exception e) {
            return null;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
