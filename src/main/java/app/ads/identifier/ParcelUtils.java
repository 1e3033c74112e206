/*
 * Booleans are written to and read from an Android Parcel as ints, so both ends of a binder call
 * use the same encoding.
 */
package app.ads.identifier;

import android.os.Parcel;

/**
 * A boolean crosses the binder as an int: 1 for true, 0 for false.
 */
final class ParcelUtils {
    static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
