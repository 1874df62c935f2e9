package app.dialog.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import app.ui.list.items.ContentItem;
import filter.listener.ContentPickerListener;

/** The content filter panel (sort orders and the like): one entry chosen and reported, or a cancel. */
@RunWith(RobolectricTestRunner.class)
public class FilterContentFragmentTest {
    private final List<String> calls = new ArrayList<>();
    private FilterContentFragment panel;
    private final ArrayList<ContentItem> items = new ArrayList<>(List.of(
            new ContentItem(1, "By time", true), new ContentItem(2, "Hot first", false), new ContentItem(3, "Nearest", false)));

    @Before
    public void showPanel() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        panel = new FilterContentFragment(600, 0);
        panel.setItems(items);
        panel.listener = new ContentPickerListener() {
            @Override
            public void onContentSelect(int position, String content) {
                calls.add(position + ":" + content);
            }

            @Override
            public void onContentCancel() {
                calls.add("cancel");
            }
        };
        activity.loadRootFragment(android.R.id.content, panel);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tappedEntryIsTheOnlyOneChosenAndIsReported() {
        RecyclerView list = panel.requireView().findViewById(R.id.content_rec);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("1:Hot first"), calls);
        assertFalse(items.get(0).isSelected());
        assertTrue(items.get(1).isSelected());
    }

    @Test
    public void backdropCancels() {
        panel.requireView().findViewById(R.id.cl_root).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("cancel"), calls);
        assertTrue(items.get(0).isSelected());
    }
}
