package com.brimemex.future.marble.moudle.allFuture.template.detailpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.GameHeaderFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.SubFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.player.core.VideoPlayerController;
import backend.BackendRule;
import backend.MainLooper;

/** An article of a template channel opens with a native header, fetched by the article's id and picked by its template code. */
@RunWith(RobolectricTestRunner.class)
public class DetailHeaderFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void releaseThePlayer() {
        VideoPlayerController.getInstance().release();
    }

    /** A finger tap on the view, through the window of the page that shows it. */
    private static void tap(Activity page, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The seeded game Star voyage (4021) on its category's page (Games): a tap on its card opens its article page, whose
     * header plays the game's video (its first cover) screen-wide and shows its covers side by side in a strip; a tap on
     * the picture in the strip shows that picture in the video's place. (A screen tall enough that the page's bottom bar
     * leaves the strip free.)
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void aGameCardOpensItsPageWhichPlaysItsVideoAndShowsATappedCover() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=13", true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity games = Robolectric.buildActivity(CategoryFeedPageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = games.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);
        SubFeedFragment all = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        MainLooper.await(() -> all.getView() != null && all.getAdapter().getData().size() > all.getAdapter().getHeaderLayoutCount());
        RecyclerView list = all.requireView().findViewById(R.id.rv_feed);
        int position = 0;
        while (((TemplateFeedWrapper<FeedItem>) all.getAdapter().getData().get(position)).getItemType() != 1) position++;
        assertEquals(4021L, ((TemplateFeedWrapper<FeedItem>) all.getAdapter().getData().get(position)).getItem().getId());
        int card = all.getAdapter().getHeaderLayoutCount() + position;
        MainLooper.await(() -> list.findViewHolderForAdapterPosition(card) != null);
        tap(games, list.findViewHolderForAdapterPosition(card).itemView);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        AllFutureH5ArticleActivity page = Robolectric.buildActivity(AllFutureH5ArticleActivity.class, started).setup().get();

        DetailHeaderFragment header = (DetailHeaderFragment) page.getSupportFragmentManager().findFragmentById(R.id.header_fragment_container);
        MainLooper.await(() -> header.getChildFragmentManager().findFragmentById(R.id.header_fragment) instanceof GameHeaderFragment
                && header.getChildFragmentManager().findFragmentById(R.id.header_fragment).getView() != null);
        View game = header.getChildFragmentManager().findFragmentById(R.id.header_fragment).requireView();
        RecyclerView covers = game.findViewById(R.id.rv_image);
        VideoPlayerController player = VideoPlayerController.getInstance();
        MainLooper.await(() -> player.isInState(2));
        assertTrue(player.isInState(2));
        assertTrue(player.isActiveControl(game.findViewById(R.id.videoControlView)));
        View video = game.findViewById(R.id.videoContainer);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(page.getResources().getDisplayMetrics().widthPixels, video.getWidth());
        MainLooper.await(() -> covers.getChildCount() == 2);
        assertEquals(2, covers.getChildCount());
        assertEquals(covers.getChildAt(0).getTop(), covers.getChildAt(1).getTop());
        assertTrue(covers.getChildAt(1).getLeft() >= covers.getChildAt(0).getRight());

        tap(page, covers.getChildAt(1));
        ImageView picture = game.findViewById(R.id.iv_background);
        MainLooper.await(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.INVISIBLE, video.getVisibility());
        assertNotNull(picture.getDrawable());
        assertTrue(picture.getWidth() == video.getWidth() && picture.getHeight() == video.getHeight());
        assertTrue(!player.isInState(2));
    }

    @Test
    public void aGameArticleShowsTheGameHeaderOfItsItem() throws Exception {
        backend.get().insert("feedItems", JSON.parseObject("{id: 4200, title: 'Star quest', templateChannelCode: 'game', headerTitle: 'Star quest',"
                + " enName: 'Star Quest', bgColor: '#202020', showPrice: true, price: 0}"));
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/webSite?id=4200&pageType=activity&channelType=game", true, SchemeHandler.FROM_OTHERS);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllFutureH5ArticleActivity page = Robolectric.buildActivity(AllFutureH5ArticleActivity.class, started).setup().get();

        DetailHeaderFragment header = (DetailHeaderFragment) page.getSupportFragmentManager().findFragmentById(R.id.header_fragment_container);
        MainLooper.await(() -> header.getChildFragmentManager().findFragmentById(R.id.header_fragment) instanceof GameHeaderFragment
                && header.getChildFragmentManager().findFragmentById(R.id.header_fragment).getView() != null);
        View game = header.getChildFragmentManager().findFragmentById(R.id.header_fragment).requireView();
        assertEquals("Star quest", ((TextView) game.findViewById(R.id.title)).getText().toString());
        assertEquals("Star Quest", ((TextView) game.findViewById(R.id.text_en_name)).getText().toString());
        assertEquals(page.getString(R.string.game_price_free), ((TextView) game.findViewById(R.id.text_price)).getText().toString());
    }
}
