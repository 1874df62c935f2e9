package app.permission2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.brimemex.future.marble.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHandlerTest {

    public static class PlainActivity extends BaseActivity {
        @Override public void initData(Bundle savedInstanceState) {}
        @Override public int getContentViewID() { return 0; }
        @Override public int getTopbarId() { return 0; }
        @Override public void initView(Bundle savedInstanceState) {}
    }

    @Test
    public void deniedRequestCompletesWithItsFailures() {
        BaseActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        List<List<PermissionFail>> results = new ArrayList<>();

        activity.requestPermissionsAsync(results::add, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(0, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // CAMERA may still be explained; RECORD_AUDIO was refused for good.
        List<PermissionFail> expected = new ArrayList<>();
        expected.add(new PermissionFail(Manifest.permission.CAMERA, false));
        expected.add(new PermissionFail(Manifest.permission.RECORD_AUDIO, true));
        assertEquals(Collections.singletonList(expected), results);
    }

    @Test
    public void grantedPermissionsAnswerAtOnceWithoutARequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        List<List<PermissionFail>> results = new ArrayList<>();

        activity.requestPermissionsAsync(results::add, Manifest.permission.CAMERA);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Collections.singletonList(Collections.emptyList()), results);
    }
}
