/*
 * Binder interface giving the advertising ID, the limit-ad-tracking state and an opt-out call.
 */
package app.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setOptOut(boolean z) throws RemoteException;
}
