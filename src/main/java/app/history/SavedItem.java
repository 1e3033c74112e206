/*
 * Immutable value holding one saved entry: an index, a count, title and date strings, and a Class
 * reference, all set once in the constructor.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class SavedItem {
    private final int index;
    private final int count;
    private final String title;
    private final String date;
    private final Class savedActivity;

    public SavedItem(int index, int count, String title, String date, Class savedActivity) {
        // Title, date and savedActivity must be non-null or construction throws; the two ints
        // accept any value.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(savedActivity, "savedActivity");
        this.index = index;
        this.count = count;
        this.title = title;
        this.date = date;
        this.savedActivity = savedActivity;
    }

    public final int getCount() {
        return this.count;
    }

    public final Class getSavedActivity() {
        return this.savedActivity;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTitle() {
        return this.title;
    }
}
