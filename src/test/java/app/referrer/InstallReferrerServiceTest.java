/*
 * Exercises the Binder stub and proxy of InstallReferrerService within one process. A call through
 * the proxy goes through the stub's transaction handling and is answered by the overridden
 * getInstallReferrer, whose Bundle comes back to the caller.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {

    @Test
    public void aCallThroughTheProxyCrossesAParcelToTheStub() throws Exception {
        InstallReferrerService.Stub service = new InstallReferrerService.Stub() {
            @Override
            public Bundle getInstallReferrer(Bundle param) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=" + param.getString("package_name"));
                answer.putLong("install_begin_timestamp_seconds", 1700000000L);
                return answer;
            }
        };
        // asInterface recognises the local stub and returns it unwrapped.
        assertSame(service, InstallReferrerService.Stub.asInterface(service));

        // Because asInterface never wraps a local stub, the Proxy is built by hand so the call
        // takes the parcel path.
        InstallReferrerService proxy = new InstallReferrerService.Stub.Proxy(service);
        Bundle param = new Bundle();
        param.putString("package_name", "com.alranix.crushSaga");
        Bundle answer = proxy.getInstallReferrer(param);
        assertEquals("utm_source=com.alranix.crushSaga", answer.getString("install_referrer"));
        assertEquals(1700000000L, answer.getLong("install_begin_timestamp_seconds"));
        // The proxy reports the binder it was built with.
        assertTrue(proxy.asBinder() == service);
    }
}
