package app.filter.items.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;
import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import filter.ui.type.filter.FilterGroupListTypeToken;

/** The grouped filter panel: a section per group, its options tapped on and off. */
@RunWith(RobolectricTestRunner.class)
public class FilterGroupAdapterTest {
    private final FilterGroup group = new FilterGroup(1, "Kinds", "tag", new ArrayList<>(List.of(
            new FilterItem(11, "Concert", "Concert", "tag", false),
            new FilterItem(12, "Opera", "Opera", "tag", false),
            new FilterItem(13, "Jazz", "Jazz", "tag", false))));
    private RecyclerView options;

    private void show(boolean multipleSelection) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FilterGroupListTypeToken adapter = new FilterGroupListTypeToken();
        adapter.delegateManager.addDelegate(new FilterGroupAdapter(multipleSelection));
        adapter.items = List.of(group);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        View section = list.getChildAt(0);
        assertEquals("Kinds", ((TextView) section.findViewById(R.id.filter_group_name)).getText().toString());
        options = section.findViewById(R.id.rv_filter_items);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private void tap(int position) {
        layout(options.getRootView());
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(options.getRootView());
    }

    private String selected() {
        StringBuilder names = new StringBuilder();
        for (FilterItem item : group.getFilterItemList()) {
            if (item.isSelected()) names.append(item.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void singleSelectionKeepsOnlyTheLastTappedOptionAndShowsIt() {
        show(false);
        tap(0);
        tap(2);
        assertEquals("Jazz", selected());
        TextView jazz = options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filter_item_name);
        TextView concert = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filter_item_name);
        assertEquals(0xFF22C09F, jazz.getCurrentTextColor());
        assertEquals(0xFF666666, concert.getCurrentTextColor());

        tap(2);
        assertEquals("", selected());
    }

    @Test
    public void multipleSelectionKeepsEveryTappedOption() {
        show(true);
        tap(0);
        tap(2);
        assertEquals("Concert Jazz", selected());
    }
}
