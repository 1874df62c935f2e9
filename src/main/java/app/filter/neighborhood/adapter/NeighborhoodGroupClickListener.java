/*
 * Click handler for a neighborhood group row. A tap on a group whose isSelected flag is already
 * set returns early, so onItemClick fires only when the user picks a different group. Otherwise
 * the bind-time position goes to the adapter's callback, which is read at click time and skipped
 * when null.
 */
package app.filter.neighborhood.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NeighborhoodGroupClickListener implements View.OnClickListener {
    public final NeighborhoodGroupAdapter adapter;
    public final NeighborhoodGroup group;
    public final int position;

    public NeighborhoodGroupClickListener(NeighborhoodGroupAdapter adapter, NeighborhoodGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if(group.isSelected()){
            return;
        }
        Function1<? super Integer, Unit> function = adapter.onItemClick;
        if (function != null) {
            function.invoke(position);
        }
    }
}
