/*
 * Wraps a remote IBinder so subclasses can send typed requests. A subclass takes a Parcel from
 * newRequestParcel, writes its arguments, passes it to transact with a method code and reads
 * results from the returned reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for hand-written binder proxies. It holds the remote binder and
 * the interface descriptor that every request is tagged with.
 */
public abstract class AbstractBinderProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected AbstractBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Obtains a request Parcel with this proxy's interface token already
     * written.
     */
    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Runs one binder call and returns the reply Parcel, which the caller
     * must {@code recycle()}. The request Parcel is always recycled; on a
     * runtime exception the reply is recycled as well.
     */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a synchronous call, and readException rethrows any exception the remote
            // side wrote.
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // Runs on every exit, so subclasses must not touch the request after transact.
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
