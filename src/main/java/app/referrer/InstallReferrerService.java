/*
 * Binder interface that sends a Bundle to a remote service and gets install referrer data back as
 * a Bundle. Stub.asInterface picks a local implementation or wraps the binder in a Proxy, which
 * parcels the call.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelCodec;
import binder.ProxyBase;
import binder.StubBase;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle param) throws RemoteException;

    abstract class Stub extends StubBase implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A same-process implementation registered under this descriptor is returned directly,
            // skipping parceling; any other binder is wrapped in a Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return localInterface instanceof InstallReferrerService ? (InstallReferrerService) localInterface : new Proxy(binder);
        }

        public static class Proxy extends ProxyBase implements InstallReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = obtainRequest();
                ParcelCodec.writeParcelable(data, bundle);
                Parcel reply = transactForReply(data);
                // Reads the reply through the Bundle CREATOR; the reply parcel is recycled only
                // after the Bundle has been read out of it.
                Bundle bundle1 = (Bundle) ParcelCodec.readParcelable(reply, Bundle.CREATOR);
                reply.recycle();
                return bundle1;
            }
        }
    }
}
