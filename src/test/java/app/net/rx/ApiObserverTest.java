package app.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.api.ComplaintApi;
import app.net.annotation.ServiceCreator;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    static class Recorder extends ApiObserver<NetBaseBean<Void>> {
        NetBaseBean<Void> result;
        NetException claimed;
        Throwable unhandled;

        @Override
        public void onNext(NetBaseBean<Void> bean) {
            result = bean;
        }

        @Override
        public boolean handleNetError(NetException e) {
            claimed = e;
            return true;
        }

        @Override
        public void onUnhandledError(Throwable e) {
            unhandled = e;
        }
    }

    private Recorder saveComplaint() {
        JSONObject complaint = new JSONObject();
        complaint.put("content", "spam");
        Recorder recorder = new Recorder();
        ServiceCreator.getInstance().create(ComplaintApi.class).saveComplaint(complaint)
                .compose(ResponseTransformer.instance).subscribe(recorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return recorder;
    }

    @Test
    public void requestReachesTheBackendWithTheCookieAndComesBackParsed() {
        backend.signIn(7);

        Recorder recorder = saveComplaint();

        assertEquals(200, recorder.result.getCode());
        assertEquals("spam", backend.get().list("complaints").get(0).getString("content"));
        assertEquals(7L, backend.get().list("complaints").get(0).getLongValue("userId"));
    }

    @Test
    public void non200EnvelopeCodeBecomesNetExceptionForHandleNetError() {
        Recorder recorder = saveComplaint(); // no bearer cookie: the server answers code 401

        assertNull(recorder.result);
        assertEquals(401, recorder.claimed.code);
        assertEquals("need login", recorder.claimed.message);
        assertTrue(backend.get().list("complaints").isEmpty());
    }

    @Test
    public void offlineDeviceGets1002AndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Recorder recorder = saveComplaint();

        assertNull(recorder.result);
        assertNull(recorder.claimed);
        assertEquals(1002, ((NetException) recorder.unhandled).code);
    }
}
