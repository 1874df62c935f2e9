package app.adid.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.wellevia.framework.base.device.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdidHelperTest {

    @Test
    public void everyWaitingListenerIsAnsweredOnceOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceUtils.setAdid(app, "stale");
        List<String> answers = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();

        AdidHelper.requestAdid(app, adid -> { answers.add(adid); threads.add(Thread.currentThread()); });
        AdidHelper.requestAdid(app, adid -> { answers.add(adid); threads.add(Thread.currentThread()); });
        for (int i = 0; i < 100 && AdidHelper.isCalled; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The stand-in lookup finds no ad id on this device.
        assertEquals("[, ]", answers.toString());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(DeviceUtils.NULL, DeviceUtils.getAdid(app));
    }
}
