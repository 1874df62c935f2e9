package app.adapter.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    /** A section of text rows whose type is -1, which the packed view type has to keep. */
    static class TextRows extends BaseItemAdapter<RecyclerView.ViewHolder> {
        final List<String> rows;

        TextRows(String... rows) {
            this.rows = Arrays.asList(rows);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            assertEquals(-1, viewType);
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sectionsFollowOneAnotherAndKeepTheirRowsAfterARemoval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CommentListAdapter header = new CommentListAdapter(list, android.R.layout.simple_list_item_1);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        TextRows first = new TextRows("a", "b");
        adapter.addAdapter(first);
        adapter.addAdapter(new TextRows("c"));
        adapter.addAdapter(header, 0);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);

        assertEquals(4, adapter.getItemCount());
        assertSame(header.view, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("b", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertEquals("c", ((TextView) list.findViewHolderForAdapterPosition(3).itemView).getText().toString());

        adapter.removeAdapterAndNotify(1);
        layOut(list);
        assertEquals(2, adapter.getItemCount());
        assertEquals("c", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(-1, BaseItemAdapter.getItemType(adapter.getItemViewType(1)));
    }
}
