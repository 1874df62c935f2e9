package com.brimemex.future.marble.moudle.webview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links: SchemeHandler -> UrlRouter -> the route of the link's path -> the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerTest {
    private final SchemeHandler handler = SchemeHandler.getInstance();

    @Before
    public void openAScreen() {
        Robolectric.buildActivity(EmptyActivity.class).setup();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainTabLinkOpensTheMainActivityOnThatTab() {
        assertTrue(handler.handleLink("allfuturelocal://app/mainTab?index=2", true, SchemeHandler.FROM_HOMEPAGE));

        Intent started = next();
        assertEquals(AllFutureMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("intent_param_1", -1));
    }

    @Test
    public void portalHistoryLinkOpensItsPageOverHttps() {
        assertTrue(handler.handleLink("http://portal.example/ncov/list?back=https://portal.example/", true, SchemeHandler.FROM_OTHERS));

        Intent started = next();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/ncov/list?back=https://portal.example/", started.getStringExtra("url"));
    }

    @Test
    public void incompleteLinkOnlyTellsWhetherARouteMatches() {
        assertTrue(handler.handleLink("allfuturelocal://app/gotoPlan", false, SchemeHandler.FROM_OTHERS));
        assertNull(next());
    }

    @Test
    public void unknownPathsAndLinksMissingTheirIdAreNotHandled() {
        assertFalse(handler.handleLink("allfuturelocal://app/nowhere", true, SchemeHandler.FROM_OTHERS));
        assertFalse(handler.handleLink("allfuturelocal://app/stardetail", true, SchemeHandler.FROM_OTHERS));
        assertNull(next());
    }

    @Test
    public void onlyHttpLinksAreRoutedByHandleUrl() {
        assertTrue(handler.handleUrl("mailto:someone@example.org", null));
        assertNull(next());
        assertTrue(handler.handleLocalUrl("allfuturelocal://app/empty"));
        assertFalse(handler.handleLocalUrl("https://example.org/empty"));
    }
}
