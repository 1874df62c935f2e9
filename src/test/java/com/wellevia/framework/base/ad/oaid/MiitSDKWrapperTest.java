package com.wellevia.framework.base.ad.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.framework.base.device.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiitSDKWrapperTest {

    @Test
    public void unsupportedDeviceAnswersTheDeviceUuidAndKeepsTheGivenOaid() {
        Application app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.reset(app);
        List<String> answers = new ArrayList<>();

        MiitSDKWrapper.getInstance().initMiitSDK(app, answers::add);

        assertFalse(MiitSDKWrapper.getInstance().ifSupportMiitDevice(app));
        assertEquals(1, answers.size());
        assertEquals(DeviceUtils.getDeviceUUID_v2(app), answers.get(0));
        assertEquals("-1", DeviceUtils.getCoreMiitErrorCode(app));

        DeviceUtils.setMiitOAID(app, "oaid-1");
        assertEquals("oaid-1", DeviceInfoManager.getInstance().getDeviceInfo(app).getIdfa());
    }
}
