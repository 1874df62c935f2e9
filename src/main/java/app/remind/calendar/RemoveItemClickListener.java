/*
 * Click handler bound to one row of TimePickerMultiPickFragment.SelectedTimeAdapter, with the
 * row's position fixed when the handler is created. On click it removes that time from
 * adapter.times, sets both selectedPosition and lastPosition to -1, and redraws the list.
 */
package app.remind.calendar;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

/**
 * Removes the clicked time from the adapter and resets its selection.
 */
public class RemoveItemClickListener implements View.OnClickListener {
    public final int position;
    public final TimePickerMultiPickFragment.SelectedTimeAdapter adapter;

    public RemoveItemClickListener(TimePickerMultiPickFragment.SelectedTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.times.remove(position);
        // Both indices are reset because removing a row shifts every later one, so a kept index
        // could point at a different time.
        adapter.selectedPosition = -1;
        adapter.lastPosition = -1;
        // The full refresh runs before the removal notice.
        adapter.notifyDataSetChanged();
        adapter.notifyItemRemoved(position);
    }
}
