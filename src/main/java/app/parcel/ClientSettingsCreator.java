/*
 * Converts ClientSettings to and from the SafeParcel wire form. writeToParcel writes each field
 * under a fixed numeric id between an object header and its finish call. createFromParcel reads
 * fields back by id until the header's end offset, keeps defaults for any id that is absent, then
 * calls the ClientSettings constructor. Both sides must agree on each id, and neither uses id 9.
 * Unknown ids are skipped on read, so a parcel carrying extra fields still decodes. newArray
 * supplies typed arrays for the Parcelable machinery.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import common.Feature;
import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

public final class ClientSettingsCreator implements Parcelable.Creator {
    /**
     * Field ids 1 to 15 here must match the cases in createFromParcel; renumbering only one side
     * sends values to the wrong field or into the skip branch.
     */
    static void writeToParcel(ClientSettings clientSettings, Parcel parcel, int flags) {
        // start marks where the object's size is recorded; finishObjectHeader must follow the last
        // field so that the size covers every field written in between.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, clientSettings.version);
        SafeParcelWriter.writeInt(parcel, 2, clientSettings.minApiVersion);
        SafeParcelWriter.writeInt(parcel, 3, clientSettings.sessionId);
        SafeParcelWriter.writeString(parcel, 4, clientSettings.packageName, false);
        SafeParcelWriter.writeIBinder(parcel, 5, clientSettings.callback, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, clientSettings.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, clientSettings.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, clientSettings.account, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, clientSettings.features, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, clientSettings.optionalFeatures, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, clientSettings.requiresAccount);
        SafeParcelWriter.writeInt(parcel, 13, clientSettings.callingUid);
        SafeParcelWriter.writeBoolean(parcel, 14, clientSettings.forceRefresh);
        // Field 15 carries whatever getAttributionTag returns, not a field read directly.
        SafeParcelWriter.writeString(parcel, 15, clientSettings.getAttributionTag(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand in for fields the parcel omits: null references, zero ints, false
        // flags, a new empty Bundle, and the shared DEFAULT_FEATURES and DEFAULT_SCOPES arrays.
        IBinder callback = null;
        String packageName = null;
        Feature[] features = ClientSettings.DEFAULT_FEATURES;
        Account account = null;
        String attributionTag = null;
        Scope[] scopes = ClientSettings.DEFAULT_SCOPES;
        Bundle extras = new Bundle();
        int version = 0;
        int minApiVersion = 0;
        int sessionId = 0;
        int callingUid = 0;
        // end is the absolute parcel position where this object's data stops; the loop reads field
        // headers until dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // optionalFeatures starts as the same DEFAULT_FEATURES array as features, so when neither
        // id 10 nor id 11 is present both constructor arguments share one array.
        Feature[] optionalFeatures = features;
        boolean requiresAccount = false;
        boolean forceRefresh = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The header encodes the field id; each reader consumes that field's payload, which
            // leaves the position at the next header.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    minApiVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    optionalFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    requiresAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    callingUid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    forceRefresh = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                // Unrecognised ids, including 9, are skipped by their encoded size, so the fields
                // after them still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end, so a payload that overran the object is
        // not accepted silently.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 to 15, with no argument for id 9.
        return new ClientSettings(version, minApiVersion, sessionId, packageName, callback, scopes, extras, account, features, optionalFeatures, requiresAccount, callingUid, forceRefresh, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientSettings[size];
    }
}
