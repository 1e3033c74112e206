/*
 * Reads and writes a single flag in units_start.txt through FileStorage. Any stored text other
 * than "true", ignoring case, parses as false.
 */
package app.prefs;

import android.content.Context;

import app.storage.FileStorage;

/**
 * Remembers whether the units dialog of the first start has been shown, as "true" or "false" in an
 * app-private file.
 */
public final class FirstRunPrefs {
    private final Context context;

    public FirstRunPrefs(Context context) {
        this.context = context;
    }

    public final boolean isShown() {
        return Boolean.parseBoolean(FileStorage.readFile(context, "units_start.txt", "false"));
    }

    public final void setShown(boolean shown) {
        FileStorage.writeFile(context, "units_start.txt", String.valueOf(shown));
    }
}
