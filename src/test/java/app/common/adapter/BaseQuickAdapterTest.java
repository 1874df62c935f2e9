package app.common.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder2> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder2 helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private RecyclerView listIn(Activity activity) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1080, 5000));
        return recyclerView;
    }

    private void layOut(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 5000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsTheNextPageWhenTheEndShowsAndStopsAfterTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = listIn(activity);
        TextAdapter adapter = new TextAdapter();
        List<Integer> requests = new ArrayList<>();
        adapter.setOnLoadMoreListener(() -> {
            requests.add(adapter.getData().size());
            if (requests.size() == 1) {
                adapter.addData(Arrays.asList("c", "d"));
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));

        layOut(recyclerView);
        layOut(recyclerView);
        layOut(recyclerView);

        assertEquals(Arrays.asList(2, 4), requests);
        assertEquals(5, adapter.getItemCount());
        View footer = adapter.getViewByPosition(4, R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, adapter.getViewByPosition(4, R.id.load_more_loading_view).getVisibility());

        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        layOut(recyclerView);
        assertEquals(3, requests.size());
    }

    @Test
    public void aFailedLoadWaitsForATapOnTheFooterBeforeAskingAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = listIn(activity);
        TextAdapter adapter = new TextAdapter();
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> {
            requests[0]++;
            adapter.loadMoreFail();
        }, recyclerView);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));

        layOut(recyclerView);
        layOut(recyclerView);
        assertEquals(1, requests[0]);
        View failView = adapter.getViewByPosition(1, R.id.load_more_load_fail_view);
        assertEquals(View.VISIBLE, failView.getVisibility());

        recyclerView.findViewHolderForLayoutPosition(1).itemView.performClick();
        layOut(recyclerView);
        assertEquals(2, requests[0]);
    }

    @Test
    public void itemAndChildClicksGiveTheDataPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = listIn(activity);
        TextAdapter adapter = new TextAdapter() {
            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                super.convert(helper, item);
                helper.addOnClickListener(android.R.id.text1);
            }
        };
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + a.getItem(position)));
        adapter.bindToRecyclerView(recyclerView);
        View header = new View(activity);
        adapter.addHeaderView(header);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layOut(recyclerView);

        adapter.getViewByPosition(2, android.R.id.text1).performClick();
        assertEquals(Arrays.asList("child b"), clicks);
    }

    @Test
    public void aShownFooterIsReplacedInItsOwnRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = listIn(activity);
        TextAdapter adapter = new TextAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
        layOut(recyclerView);
        layOut(recyclerView);

        adapter.addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
        for (int frame = 0; frame < 5; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layOut(recyclerView);
        }

        assertEquals(3, recyclerView.getChildCount());
        assertEquals(BaseQuickAdapter.FOOTER_VIEW, recyclerView.getChildViewHolder(recyclerView.getChildAt(2)).getItemViewType());
    }
}
