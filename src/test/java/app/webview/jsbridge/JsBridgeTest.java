package app.webview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.article.H5ShareBridge;
import app.webview.bean.PostParams;
import app.webview.callback.WebPageFragment;

/**
 * The "_diamond" bridge's dispatch: a page's emit(event, data, callback) goes through the registry
 * to the handler registered for the event, its JSON data parsed into the handler's type.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /** The page's host: a screen that takes the page's share data (the role the web activities play). */
    public static class HostFragment extends Fragment implements H5ShareBridge.ShareHost {
        PostParams shared;
        WebPageFragment sharedFrom;

        @Override
        public void onShareRequested(PostParams shareBean, WebPageFragment tag) {
            shared = shareBean;
            sharedFrom = tag;
        }
    }

    @Test
    public void registerShareDataReachesTheHostWithTheParsedShareCard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        HostFragment host = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), host).commitNow();
        WebPageFragment page = new WebPageFragment();
        host.getChildFragmentManager().beginTransaction().add(page, "page").commitNow();

        JsCallRegistry registry = new JsCallRegistry();
        registry.register("registerShareData", new H5ShareBridge(page.webView, page));

        assertNull(registry.create("noSuchEvent", "{}", "1"));
        JsCall call = registry.create("registerShareData",
                "{\"title\":\"Lantern fair\",\"link\":\"https://www.sample-portal.example/detail?id=7\"}", "2");
        assertNotNull(call);
        call.execute();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lantern fair", host.shared.getTitle());
        assertEquals("https://www.sample-portal.example/detail?id=7", host.shared.getLink());
        assertEquals(page, host.sharedFrom);
    }
}
