package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.SubFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.filter.FilterContentFragment;
import backend.BackendRule;
import backend.MainLooper;

/** The category page's filter bar: the category's filters as options; a sort picked in its panel reloads the cards in that order. */
@RunWith(RobolectricTestRunner.class)
public class AllFutureFilterWidgetTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<Long> cards(SubFeedFragment feed) {
        List<Long> ids = new ArrayList<>();
        for (Object wrapper : feed.getAdapter().getData()) {
            TemplateFeedWrapper<FeedItem> card = (TemplateFeedWrapper<FeedItem>) wrapper;
            if (card.getItemType() == 1) ids.add(card.getItem().getId());
        }
        return ids;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void theSortPanelReordersTheCardsAndNamesTheChoice() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=12", true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = page.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        ViewPager pager = root.findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);
        SubFeedFragment first = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        MainLooper.await(() -> cards(first).size() == 3);
        assertEquals(List.of(4006L, 4004L, 4005L), cards(first));
        MainLooper.settle(); // the page's other first loads land before the sort is picked

        AllFutureFilterWidget widget = root.findViewById(R.id.filters);
        assertEquals(2, widget.getOptionItems().size());
        assertEquals("Time", widget.getOptionItems().get(0).getTitle());
        RecyclerView options = widget.findViewById(R.id.filter_option_rec);
        layOut(options);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        MainLooper.await(() -> widget.expanded && ((FilterContentFragment) widget.getCurrentItem().getFilterView()).getView() != null);

        RecyclerView sorts = ((FilterContentFragment) widget.getCurrentItem().getFilterView()).requireView().findViewById(R.id.content_rec);
        layOut(sorts);
        sorts.findViewHolderForAdapterPosition(1).itemView.performClick(); // Hot first
        MainLooper.await(() -> cards(first).equals(List.of(4004L, 4006L, 4005L)));
        assertEquals(List.of(4004L, 4006L, 4005L), cards(first));
        assertFalse(widget.expanded);
        assertEquals("Hot first", widget.getOptionItems().get(1).getTitle());
    }
}
