/*
 * Reads a ResultData from a SafeParcel. Field ids 1 to 6 fill a nested SettingsData, two flags,
 * two int arrays and a count, and any other id is skipped. Fields absent from the parcel stay
 * null, false or 0. newArray builds ResultData arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class OptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        SettingsData settingsData = null;
        int[] firstValues = null;
        int[] secondValues = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int count = 0;
        // end is the absolute position where this object's data stops; the loop reads fields until
        // the parcel position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // The nested object is decoded by SettingsData.CREATOR from within this
                    // field's payload.
                    settingsData = (SettingsData) SafeParcelReader.createParcelable(parcel, header, SettingsData.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstValues = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    secondValues = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order 1 to 6.
        return new ResultData(settingsData, firstFlag, secondFlag, firstValues, count, secondValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultData[size];
    }
}
