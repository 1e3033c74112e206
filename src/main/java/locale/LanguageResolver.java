/*
 * Every call goes to the file and this object keeps no copy of the unit, so a setUnit is seen by
 * the next getUnit.
 */
package locale;

import android.content.Context;

import app.storage.FileStorage;

/**
 * The measuring unit the user chose in the units dialog: "in", "fr" (inches with fractions), "cm"
 * or "mm". It is kept in the app's private file units.txt.
 */
public final class LanguageResolver {
    private static final String FILE = "units.txt";

    private final Context context;

    public LanguageResolver(Context context) {
        this.context = context;
    }

    public final String getUnit() {
        return FileStorage.readFile(context, FILE, "in");
    }

    public final void setUnit(String unit) {
        FileStorage.writeFile(context, FILE, unit);
    }
}
