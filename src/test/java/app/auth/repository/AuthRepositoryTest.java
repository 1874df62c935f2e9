package app.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import backend.BackendRule;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    static class Recorder<T> extends ApiObserver<T> {
        T result;
        NetException refused;

        @Override
        public void onNext(T t) {
            result = t;
        }

        @Override
        public boolean handleNetError(NetException e) {
            refused = e;
            return true;
        }

        boolean done() {
            return result != null || refused != null;
        }
    }

    private static <T> Recorder<T> run(Observable<T> request) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        request.subscribe(recorder);
        for (int i = 0; i < 500 && !recorder.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void smsCodeSignsInOnlyWhenItIsTheOneSent() throws InterruptedException {
        AuthRepository repository = new AuthRepository();
        assertNotNull(run(repository.sendSms("86", "13712345678", "LOGIN")).result);
        String code = backend.get().find("smsCodes", "phone", "13712345678").getString("code");

        Recorder<AuthResult> wrong = run(repository.checkSms("86", "13712345678", code.equals("000000") ? "111111" : "000000", "LOGIN"));
        assertNull(wrong.result);
        assertEquals("wrong code", wrong.refused.message);

        AuthResult result = run(repository.checkSms("86", "13712345678", code, "LOGIN")).result;
        assertEquals("13712345678", result.getUserInfo().getPhone());
        assertNotNull(result.getToken());
    }
}
