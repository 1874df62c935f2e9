/*
 * Abstract base for channel feed fragments. Subclasses supply the selected calendar day, the
 * channel and whether they hold data, and they react to date changes, time changes and refresh
 * requests.
 */
package app.home.feed;

import com.haibin.calendarview.Calendar;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import app.ui.share.BaseFragment;

public abstract class BaseChannelFragment extends BaseFragment {

    public abstract Calendar getSelectedCalendar();

    public abstract Channel getChannel2();

    public abstract boolean hasData();

    /**
     * Empty by default; a subclass overrides it only when it has state to clear.
     */
    public void resetState() {
    }

    public abstract void onDateSelected(com.haibin.calendarview.Calendar calendar);

    public abstract void onTimeChanged(long timestamp);

    public abstract void refreshData();

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then the view-cache hook, which is also empty here.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
