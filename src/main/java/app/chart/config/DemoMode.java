/*
 * A process-wide singleton boolean that starts false, is set by enable and is cleared by reset.
 */
package app.chart.config;

/**
 * Whether the form holds the demo preset: switched on by the options menu's demo item and off
 * when the screen is rebuilt.
 */
public final class DemoMode {
    /**
     * INSTANCE aliases instance, so there is one flag for the whole process.
     */
    public static final DemoMode instance = new DemoMode();
    public static final DemoMode INSTANCE = instance;

    private boolean enabled;

    private DemoMode() {
    }

    /**
     * Calling enable or reset again has no further effect; the flag just stays at its value.
     */
    public final void enable() {
        enabled = true;
    }

    public final void reset() {
        enabled = false;
    }
}
