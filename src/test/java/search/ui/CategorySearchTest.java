package search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import backend.MainLooper;

/** A category's search, opened from the category page's search box: the category's suggestions with the keyword highlighted; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theCategorysSearchBoxSuggestsItsTitlesHoldingTheKeywordAndATapOpensOne() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryFeedPageActivity.class).putExtra("intent_param_1", 11L);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, intent).setup().get();
        TemplateFeedFragment category = (TemplateFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        MainLooper.await(() -> ((ViewPager) category.requireView().findViewById(R.id.vp_category)).getAdapter() != null);

        category.requireView().findViewById(R.id.search_hint).performClick();
        MainLooper.await(() -> page.findFragment(SearchFragment.class) != null);
        SearchFragment search = page.findFragment(SearchFragment.class);
        ((SearchLayout) search.requireView().findViewById(R.id.layout_search)).getEditText().setText("演唱会");
        RecyclerView results = search.requireView().findViewById(R.id.search_result);
        MainLooper.await(() -> results.getChildCount() > 0);
        assertEquals(4, results.getAdapter().getItemCount()); // the category's four, not the other category's
        TextView first = results.getChildAt(0).findViewById(R.id.item_name);
        assertEquals("周杰伦演唱会 北京站", first.getText().toString());
        ForegroundColorSpan[] marks = ((Spanned) first.getText()).getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(3, ((Spanned) first.getText()).getSpanStart(marks[0]));

        View row = results.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            results.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getLeft() + 10, row.getTop() + 10, 0));
        }
        MainLooper.settle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("/detail?id=7001&isAnchorComment=0"));
    }
}
