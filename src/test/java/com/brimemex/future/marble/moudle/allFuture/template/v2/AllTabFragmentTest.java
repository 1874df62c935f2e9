package com.brimemex.future.marble.moudle.allFuture.template.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The category page's tab picker: shows every tab, marks the current one, hands the tapped tab back. */
@RunWith(RobolectricTestRunner.class)
public class AllTabFragmentTest {
    /** The page that opens the picker for a result, as the category page does. */
    public static class CallerFragment extends SupportFragment {
        Integer requestCode;
        Integer resultCode;
        Bundle data;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private CallerFragment caller;
    private AllTabFragment picker;

    @Before
    public void openPicker() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        caller = new CallerFragment();
        activity.loadRootFragment(android.R.id.content, caller);
        List<TemplateTag> tags = new ArrayList<>();
        for (String name : new String[]{"All", "Concerts", "Opera"}) {
            TemplateTag tag = new TemplateTag();
            tag.setName(name);
            tags.add(tag);
        }
        picker = AllTabFragment.newInstance(tags, 2);
        caller.startForResult(picker, 5);
        ShadowLooper.idleMainLooper();
        RecyclerView list = picker.rvData;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private TextView name(int position) {
        return picker.rvData.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.category_name);
    }

    @Test
    public void tappedTabGoesBackToTheCallerAndThePickerCloses() {
        assertEquals(3, picker.rvData.getAdapter().getItemCount());
        picker.rvData.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Integer.valueOf(5), caller.requestCode);
        assertEquals(Integer.valueOf(1), caller.resultCode);
        assertEquals("Concerts", ((TemplateTag) caller.data.getSerializable("intent_param_1")).getName());
        assertFalse(picker.isAdded());
    }

    @Test
    public void currentTabIsMarkedAndCancelReturnsNoTab() {
        assertEquals("Opera", name(2).getText().toString());
        assertEquals(0xFF3975F6, name(2).getCurrentTextColor());
        assertEquals(0xFF666666, name(0).getCurrentTextColor());

        picker.iconCancel.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(picker.isAdded());
        assertEquals(Integer.valueOf(0), caller.resultCode);
        assertTrue(caller.data == null || caller.data.getSerializable("intent_param_1") == null);
    }
}
