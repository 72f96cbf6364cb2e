package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller side of the install referrer interface: requests carry the interface token and go
 * out as transaction 1.
 */
public abstract class ProxyBase implements IInterface {
    private final IBinder remote;

    protected ProxyBase(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(StubBase.DESCRIPTOR);
        return data;
    }

    /**
     * Sends the request, which is recycled, and returns the reply, which the caller recycles. An
     * exception written by the service is thrown here.
     */
    protected Parcel transactForReply(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
