package app.dialog.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import filter.listener.FilterListener;

/**
 * The grouped multi-select filter panel: choices are made on a working copy, and only confirm
 * hands them to the listener (after the panel slides away); reset clears the copy, back cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogFragmentTest {
    private final List<String> calls = new ArrayList<>();
    private FilterDialogFragment panel;

    @Before
    public void showPanel() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        panel = new FilterDialogFragment(600, 0, true);
        panel.setFilterGroups(new ArrayList<>(List.of(new FilterGroup(1, "Class", "student_class", new ArrayList<>(List.of(
                new FilterItem(11, "Grade 1", "g1", "student_class", false),
                new FilterItem(12, "Grade 2", "g2", "student_class", false)))))));
        panel.listener = new FilterListener() {
            @Override
            public void onFilterItems(ArrayList<FilterItem> filterItems) {
                StringBuilder chosen = new StringBuilder("items:");
                for (FilterItem item : filterItems) chosen.append(item.getOption()).append(';');
                calls.add(chosen.toString());
            }

            @Override
            public void onTagFilter(ArrayList<TemplateTagFilterItem> filterItems) {
                calls.add("tags");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onReset() {
                calls.add("reset");
            }
        };
        activity.loadRootFragment(android.R.id.content, panel);
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void tapOption(int position) {
        View root = panel.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView groups = root.findViewById(R.id.rv_filter_groups);
        RecyclerView options = groups.getChildAt(0).findViewById(R.id.rv_filter_items);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void confirmHandsOverTheChosenOptionsAfterTheSlideOut() {
        tapOption(1);
        assertTrue(calls.isEmpty());
        assertTrue(!panel.getFilterGroups().get(0).getFilterItemList().get(1).isSelected());

        panel.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals(List.of("items:g2;"), calls);
        assertTrue(panel.getFilterGroups().get(0).getFilterItemList().get(1).isSelected());
    }

    @Test
    public void resetClearsTheChoicesBeforeConfirm() {
        tapOption(0);
        panel.requireView().findViewById(R.id.tv_reset).performClick();
        panel.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals(List.of("items:"), calls);
    }

    @Test
    public void backCancels() {
        assertTrue(panel.onBackPressedSupport());
        idle();

        assertEquals(List.of("cancel"), calls);
    }
}
