/*
 * Binder base class that registers itself as the local implementation of an interface descriptor
 * and hands incoming transactions to dispatchTransaction once they pass the checks.
 */
package android.temp.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel in, Parcel parcel, int flags) throws RemoteException {
        // Codes above 16777215, Binder's last user call code, are system transactions that Binder
        // handles first. Codes at or below it must carry the matching interface token.
        if (code > 16777215) {
            if (super.onTransact(code, in, parcel, flags)) {
                return true;
            }
        } else {
            in.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, in, parcel, flags);
    }

    protected boolean dispatchTransaction(int code, Parcel in, Parcel parcel, int flags) {
        throw null;
    }
}
