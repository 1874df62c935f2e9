package com.brimemex.future.marble.moudle.webview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.personal.PersonalPageActivity;
import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import backend.BackendRule;

/** The stand-in's rows, tapped as the screens tap them (SchemeHandler -> UrlRouter), open the page each means. */
@RunWith(RobolectricTestRunner.class)
public class RowLinksTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void openAScreen() {
        Robolectric.buildActivity(EmptyActivity.class).setup();
    }

    private JSONObject row(String collection, String field, Object value) {
        return backend.get().find(collection, field, value);
    }

    /** The page the link starts, with its extra (a text extra: its end). */
    private static Intent opens(String link, Class<?> page, String extra, Object value) {
        assertTrue(link, SchemeHandler.getInstance().handleLink(link, true, SchemeHandler.FROM_OTHERS));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(link, started);
        assertEquals(link, page.getName(), started.getComponent().getClassName());
        Object got = started.getExtras().get(extra);
        assertTrue(link + " -> " + got, value instanceof String ? String.valueOf(got).endsWith((String) value) : value.equals(got));
        return started;
    }

    @Test
    public void eachKindOfRowOpensThePageItMeans() throws Exception {
        assertEquals(1, opens(row("socialCircles", "id", 301).getString("action"), ChannelNodeActivity.class, "intent_param_1", 301L).getIntExtra("intent_param_2", -1));
        opens(row("socialBanners", "id", 901).getString("action"), AllFutureH5ArticleActivity.class, "url", "/activity?id=7&isAnchorComment=0");
        opens(row("socialPosts", "id", 5001).getJSONObject("authorInfo").getString("action"), PersonalPageActivity.class, "intent_param_1", 2001L);
        assertEquals(0, opens(row("followTargets", "id", 7501).getString("action"), ChannelNodeActivity.class, "intent_param_1", 7501L).getIntExtra("intent_param_2", -1));
        opens(row("homeTopics", "id", 601).getString("action"), ChannelNodeActivity.class, "intent_param_1", 601L);
        try (InputStream saved = new URL(backend.get().url() + "/api/m/future/commonTag/v1/n/save?name=Folk").openStream()) {
            saved.readAllBytes();
        }
        JSONObject folk = row("homeTopics", "name", "Folk");
        opens(folk.getString("action"), ChannelNodeActivity.class, "intent_param_1", folk.getLong("id"));
        opens(row("celebrities", "id", 901).getString("action"), AvatarSingleNodeActivity.class, "intent_param_2", 901L);
        opens(row("nodeFigures", "id", 501).getString("action"), AvatarSingleNodeActivity.class, "intent_param_2", 501L);
        opens(row("publishedActivities", "id", 7004).getString("action"), AllFutureH5ArticleActivity.class, "url", "/activity?id=7004&isAnchorComment=0&auditStatus=REJECT");
        opens(row("notices", "id", "n1").getJSONObject("msgContent").getString("url"), AllFutureH5ArticleActivity.class, "url", "/activity?id=7001&isAnchorComment=0");
        opens(row("homeActivities", "id", 701).getString("jumpUrl"), AllFutureH5ArticleActivity.class, "url", "/activity?id=701&isAnchorComment=0");
        opens(row("reminds", "remindId", 900002).getString("action"), AllFutureH5ArticleActivity.class, "url", "/activity?id=3999&isAnchorComment=0");
        for (Object position : row("categories", "id", 11).getJSONArray("goldenPositions")) { // Nearby, This week
            opens(((JSONObject) position).getString("action"), CategoryFeedPageActivity.class, "intent_param_1", 11L);
        }
        opens(row("homeSearchNodes", "name", "周杰伦演唱会").getString("action"), AllFutureH5ArticleActivity.class, "url", "/detail?id=7001&isAnchorComment=0");
        opens(row("homeSearchNodes", "name", "草莓音乐节").getString("action"), AllFutureH5ArticleActivity.class, "url", "/activity?id=703&isAnchorComment=0");
    }
}
