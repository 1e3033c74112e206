/*
 * The check returns the reference unchanged, so it can be used inline.
 */
package app.parcel;

/**
 * Argument checks that fail fast with a NullPointerException.
 */
public abstract class Preconditions {
    /**
     * The result is typed Object, so callers cast it back to their own type.
     */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
