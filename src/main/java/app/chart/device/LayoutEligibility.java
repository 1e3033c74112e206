/*
 * Decides once, in the constructor, whether a layout applies. That is the case only when
 * StairLayoutTypes reports a stringer layout and AppSettings has compact mode and rotation enabled
 * with a positive X offset. The result is frozen, so later settings changes need a new instance.
 */
package app.chart.device;

import app.chart.config.AppSettings;

public final class LayoutEligibility {

    private final boolean eligible;

    public LayoutEligibility() {
        boolean result = false;
        if (StairLayoutTypes.isStringer()) {
            final AppSettings lc = AppSettings.instance;
            final boolean activePortrait = lc.getCompactMode();
            final boolean activeLandscape = lc.getAllowRotation();
            final float guardPx = lc.getOffsetX();
            if (activePortrait) {
                if (activeLandscape) {
                    // An offset of zero, a negative offset or NaN leaves the result false.
                    if ((double) guardPx > 0.0) {
                        result = true;
                    }
                }
            }
        }
        this.eligible = result;
    }

    public boolean isEligible() {
        return this.eligible;
    }
}
