package com.brimemex.future.marble.moudle.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The country code picker: codes grouped by their name's first letter; a tap returns its code. */
@RunWith(RobolectricTestRunner.class)
public class NationCodeActivityTest {

    @Test
    public void tappedCountryReturnsItsCodeWithoutThePlus() throws InterruptedException {
        NationCodeActivity activity = Robolectric.buildActivity(NationCodeActivity.class).setup().get();
        RecyclerView list = activity.rv_nationCode;
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);

        // Groups in letter order, each led by its header: "A" (Argentina, Egypt, ...) comes first.
        assertEquals("A", activity.groupTypes.get(0));
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView code = holder.itemView.findViewById(R.id.txt_item_nationcode_value_content);
            if (code != null && "+1".equals(code.getText().toString())
                    && "美国".contentEquals(((TextView) holder.itemView.findViewById(R.id.txt_item_nationcode_value_title)).getText())) {
                position = i;
            }
        }
        assertTrue(position > 0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("nationCode"));
        assertTrue(activity.isFinishing());
    }
}
