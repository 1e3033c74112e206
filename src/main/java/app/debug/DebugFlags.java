/*
 * A single shared switch for debug output; isEnabled always returns false, so code that checks it
 * always sees the output as off.
 */
package app.debug;

/**
 * The switch of the drawings' debug output (the values each drawing computed, written to the log);
 * it is off in this build.
 */
public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    private DebugFlags() {
    }

    public boolean isEnabled() {
        return false;
    }
}
