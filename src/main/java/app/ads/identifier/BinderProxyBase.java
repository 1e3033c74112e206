/*
 * Base for binder proxies that holds the remote IBinder and the descriptor written as the token of
 * every data parcel. Subclasses call obtainData, fill the parcel, then pass it to
 * transactAndReply. That method consumes the data parcel and returns a reply that the caller owns
 * and must recycle.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {
    private final String descriptor;

    private final IBinder remote;

    protected BinderProxyBase(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Flags 0 make this a blocking call. readException rethrows any exception the remote side
     * wrote into the reply. The data parcel is recycled in finally on every path, so callers must
     * not touch it afterwards.
     */
    protected final Parcel transactAndReply(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel obtainData() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
