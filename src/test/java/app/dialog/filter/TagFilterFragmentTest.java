package app.dialog.filter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import filter.listener.FilterListener;

/** The tag filter panel FilterHelper builds: tags from its arguments, tapped on and off, applied on confirm. */
@RunWith(RobolectricTestRunner.class)
public class TagFilterFragmentTest {

    private static TemplateTagFilterItem tag(String name) {
        TemplateTag tag = new TemplateTag();
        tag.setName(name);
        return new TemplateTagFilterItem(tag);
    }

    @Test
    public void tappedTagsAreAppliedOnConfirm() {
        List<String> calls = new ArrayList<>();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        TagFilterFragment panel = TagFilterFragment.Companion.newInstance(new ArrayList<>(List.of(tag("Kids"), tag("Music"), tag("Art"))));
        panel.listener = new FilterListener() {
            @Override
            public void onFilterItems(ArrayList<FilterItem> filterItems) {
                calls.add("items");
            }

            @Override
            public void onTagFilter(ArrayList<TemplateTagFilterItem> tags) {
                StringBuilder names = new StringBuilder("tags:");
                for (TemplateTagFilterItem item : tags) names.append(item.getName()).append(';');
                calls.add(names.toString());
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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View root = panel.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView grid = root.findViewById(R.id.rv_filter_tags);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("tags:Music;"), calls);
    }
}
