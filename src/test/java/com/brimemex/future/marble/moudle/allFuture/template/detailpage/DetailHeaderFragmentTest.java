package com.brimemex.future.marble.moudle.allFuture.template.detailpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.GameHeaderFragment;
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

/** An article of a template channel opens with a native header, fetched by the article's id and picked by its template code. */
@RunWith(RobolectricTestRunner.class)
public class DetailHeaderFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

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
