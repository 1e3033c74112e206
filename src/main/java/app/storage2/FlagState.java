/*
 * Exposes one static boolean through a singleton instance whose isEnabled method reads it.
 */
package app.storage2;

public final class FlagState {

    private static boolean enabled;

    public static final FlagState instance = new FlagState();

    private FlagState() {
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
