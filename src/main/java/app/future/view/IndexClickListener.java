/*
 * Handles a tap on one entry of an index bar. It first moves the bar's current index to this
 * entry. If a selection listener is set, it treats that listener as a CityIndexListener. It maps
 * the entry to its group name, finds the group's first item position in initialIndexes, and
 * scrolls the host's city list so that item sits at the top.
 */
package app.future.view;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.remind.calendar.CityIndexListener;

import com.brimemex.future.marble.moudle.allFuture.common.myview.SimpleIndexRecyclerView;

public class IndexClickListener implements View.OnClickListener {
    public final SimpleIndexRecyclerView.IndexAdapter owner;
    public final int position;

    public IndexClickListener(SimpleIndexRecyclerView.IndexAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This runs before the listener check, so the bar highlight updates even when no listener
        // is set.
        owner.recyclerView.setCurIndex(this.position);
        if (owner.recyclerView.indexSelectedListener != null) {
            int position = this.position;
            CityIndexListener cityListener = (CityIndexListener) owner.recyclerView.indexSelectedListener;
            String group = cityListener.host.initials.get(position);
            // The group must be a key in initialIndexes; otherwise intValue() is called on null.
            int dest = cityListener.host.initialIndexes.get(group).intValue();
            Log.d("bar pos", position + " group=" + group + " dest=" + dest);
            // scroll the city list to the first item of the selected group
            ((LinearLayoutManager) cityListener.host.rvCity.getLayoutManager()).scrollToPositionWithOffset(dest, 0);
        }
    }
}
