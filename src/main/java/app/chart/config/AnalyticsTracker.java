/*
 * Each call to track writes one fixed info-level line under the tag AnalyticsTracker.
 */
package app.chart.config;

import android.util.Log;

/**
 * Records a usage event (a screen rebuilt for a new unit, a form reset, invalid settings). No
 * analytics service is linked, so the event goes to the log.
 */
public final class AnalyticsTracker {
    public final void track() {
        Log.i("AnalyticsTracker", "event");
    }
}
