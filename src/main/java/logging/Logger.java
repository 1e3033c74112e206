/*
 * All warnings share the log tag "Ads", so they can be filtered together.
 */
package logging;

import android.util.Log;

/** Writes the ad code's messages to the system log. */
public abstract class Logger {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
