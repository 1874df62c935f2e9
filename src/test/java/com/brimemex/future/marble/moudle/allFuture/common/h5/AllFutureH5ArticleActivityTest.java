package com.brimemex.future.marble.moudle.allFuture.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import backend.MainLooper;

/**
 * The article page from a /webSite link: the page is loaded by its id and type; the page (played here
 * through its "_diamond" bridge) hands over the title and detail data and reports it has loaded, and
 * the hot and normal comments of the post come from the backend into the page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFutureH5ArticleActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aWebSiteLinkOpensThePostAndItsCommentsFollowTheLoadedPage() throws Exception {
        backend.signIn(1001);
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/webSite?id=5001&pageType=circle", true, SchemeHandler.FROM_OTHERS));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = started.getStringExtra("url");
        assertTrue(url, url.endsWith("/circle?id=5001&isAnchorComment=0"));

        AllFutureH5ArticleActivity activity = Robolectric.buildActivity(AllFutureH5ArticleActivity.class, started).setup().get();
        WebView webView = activity.webFragment.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        BridgeManager page = (BridgeManager) shadowOf(webView).getJavascriptInterface("_diamond");
        page.emit("title", "{\"title\":\"Lantern fair\"}", null);
        page.emit("getDetailData", "{\"content\":{\"id\":5001,\"likeNum\":3,\"transmitNum\":2}}", null);
        page.emit("loadFinish", "{}", null);
        MainLooper.settle();

        assertEquals("Lantern fair", activity.<com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout>findViewById(R.id.topbar).tv_mainTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("3", activity.<TextView>findViewById(R.id.tv_like_num).getText().toString());
        // The liked comment is the hot one; both top-level comments are listed, the reply is not.
        assertEquals(1, activity.getHotComments().size());
        assertEquals(6001L, activity.getHotComments().get(0).getId());
        assertEquals(2, activity.getNormalComments().size());
        assertEquals("2", activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString());
        // The page, its hot comments and all comments stand in the page's list.
        RecyclerView list = activity.findViewById(R.id.content_rec);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
