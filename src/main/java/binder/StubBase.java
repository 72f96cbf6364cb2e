/*
 * Serves the install referrer binder interface. The constructor registers this object under the
 * descriptor, and onTransact decodes transaction 1 and calls getInstallReferrer on the subclass.
 * The answer is written with ParcelCodec's presence flag.
 */
package binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer.InstallReferrerService;

/**
 * The service side of the install referrer interface: transaction 1 reads the parameter Bundle,
 * calls getInstallReferrer and writes its answer.
 */
public abstract class StubBase extends Binder implements IInterface {
    /**
     * ProxyBase writes this token into every request and enforceInterface checks it, so both sides
     * must use exactly this string.
     */
    static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    protected StubBase() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code, including binder's own meta transactions, goes to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // The cast requires every subclass to implement InstallReferrerService. A request written
        // with flag 0 delivers a null Bundle.
        Bundle result = ((InstallReferrerService) this).getInstallReferrer((Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR));
        // The exception header must come before the result, because the caller reads it first with
        // readException.
        reply.writeNoException();
        ParcelCodec.writeParcelable(reply, result);
        return true;
    }
}
