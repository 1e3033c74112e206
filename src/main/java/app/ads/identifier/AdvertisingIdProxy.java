/*
 * Client-side binder proxy for the advertising ID service. Each call gets a data parcel stamped
 * with the interface token from obtainData, sends it with a numbered transaction through
 * transactAndReply, reads one value from the reply and then recycles the reply. The data parcel is
 * recycled inside transactAndReply, so only the reply is recycled here.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction code 1 returns the ID as a string. The value is read before recycle, because
        // a recycled parcel can be handed out again by Parcel.obtain.
        Parcel reply = transactAndReply(1, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = transactAndReply(6, obtainData());
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setOptOut(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeBoolean(data, true);
        Parcel reply = transactAndReply(2, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
