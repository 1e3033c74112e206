/*
 * Builds one log line per report under the "Drawing" tag: the class's simple name and reference,
 * then each value passed to put. Because write never clears the text, each later write logs every
 * value so far.
 */
package app.debug;

import android.util.Log;

/**
 * The values a drawing computed, written to the log as one line under the report's name.
 */
public abstract class DebugReport {
    private final StringBuilder text;

    protected DebugReport(float reference) {
        text = new StringBuilder(getClass().getSimpleName()).append(": reference=").append(reference);
    }

    protected final void put(String name, float value) {
        text.append(", ").append(name).append('=').append(value);
    }

    protected final void write() {
        Log.d("Drawing", text.toString());
    }
}
