/*
 * Reacts to a finished feed load on the map screen. It resets the current card index and rebuilds
 * the map markers from the adapter rows that carry an item, then settles the load-more state. If
 * rows remain, it moves the camera to the first item and selects its marker. If no rows remain, it
 * hides the tips text and shows a toast that depends on the trigger type. After a channel change
 * it may also schedule a calendar refresh, and after an area change it may recentre the camera on
 * the requested coordinates.
 */
package app.map.feed

import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType
import com.brimemex.future.marble.moudle.allFuture.map.map.IAFMapNode
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import app.allfuture.common.paging.PageData
import app.home.calendar.util.CalendarUtils
import d.b.a.a.a.a.m.feed.MapChannelFeedAdapter
import app.util3.Utils
import java.util.Timer

class FeedRefreshAction(
    val feedFragment: MapFragment
) : Function1<PageData<FeedItem>?, Unit> {
    public override operator fun invoke(pageData: PageData<FeedItem>?) {
        val specialAnimatorLayoutManager = feedFragment.layoutManager

        // Restarts at the first card, so the card index matches the marker that is selected
        // further down.
        specialAnimatorLayoutManager.currentItemIndex = 0

        feedFragment.afMapFragment.clearMarkers()

        // Stored before any filtering, so feedWrappers keeps every adapter row, including rows
        // whose item is null.
        feedFragment.feedWrappers = feedFragment.feedFragment.adapter.data

        val newList = ArrayList(feedFragment.feedFragment.adapter.data.filter {
            it.item != null
        })
        // Mode 2 is the collapsed, horizontal, snapping layout that SheetSlideCallback.collapse
        // sets. Only in that mode are rows without an item dropped from the adapter.
        if (feedFragment.layoutManager.layoutMode == 2) {
            feedFragment.feedFragment.adapter.setNewData(newList)
        }
        feedFragment.feedFragment.resetLoadMoreListener()
        // Settles paging state after 100 ms: with no more pages loading completes and ends,
        // otherwise it only completes.
        feedFragment.requireView().postDelayed({
            if (!feedFragment.feedFragment.hasMore) {
                feedFragment.feedFragment.adapter.loadMoreComplete()
                feedFragment.feedFragment.adapter.loadMoreEnd()
            } else {
                feedFragment.feedFragment.adapter.loadMoreComplete()
            }
        }, 100L)
        feedFragment.refreshFeedLayout()

        // In mode 2 this size counts the filtered list that was set above. In other modes it
        // counts the unfiltered data.
        if (feedFragment.feedFragment.adapter.data.size != 0) {
            // The RecyclerView's adapter must be a MapChannelFeedAdapter, or this cast throws.
            val withData1 = (feedFragment.feedFragment.recyclerView.adapter as MapChannelFeedAdapter).data.filter { it.item != null}
            feedFragment.afMapFragment.addMarkers(withData1.map { it.item as FeedItem }, AFMarkerType.NORMAL)

            // The first row with an item gets the animated camera move and the SELECT marker type.
            // Every other item keeps the NORMAL type from addMarkers.
            feedFragment.feedFragment.adapter.data.firstOrNull {
                it.item != null
            }?.run {
                feedFragment.afMapFragment.updateCameraPos(
                    this.item.location, true
                )
                feedFragment.afMapFragment.selectMarker(this.item as IAFMapNode, AFMarkerType.SELECT)
            }
        } else {
            // INVISIBLE hides the tips text but keeps its layout space.
            feedFragment.requireView().findViewById<TextView>(R.id.tv_feedTips).visibility =
                View.INVISIBLE

            when {
                feedFragment.feedFragment.triggerType == TriggerType.TYPE_CHANGE_CHANNEL
                        || feedFragment.feedFragment.triggerType == TriggerType.TYPE_CHANGE_SUB_CHANNEL -> {
                    Utils.showToastOnceThirdSec(com.gartanex.future.marble.R.string.all_future_no_predict_in_current_filter)
                    // Any earlier timer is cancelled before a new one may be made, so this path
                    // leaves at most one CalendarRefreshTask pending.
                    feedFragment.refreshTimer?.cancel()
                    val today = CalendarUtils.today()
                    val selectedCalendar = feedFragment.selectedCalendar
                    val layoutCallender = feedFragment.requireView().findViewById<CalendarSelector>(R.id.layout_callender)
                    // && binds tighter than ||, so the day is compared only in "DAY" mode.
                    // Example: a selected date in another month schedules the task. A different
                    // day in the same month schedules it only in "DAY" mode. The task runs after
                    // 2000 ms.
                    if (selectedCalendar.year != today.year || selectedCalendar.month != today.month
                        || layoutCallender.mode ==  "DAY" && selectedCalendar.day != today.day) {
                        feedFragment.refreshTimer = Timer()
                        feedFragment.refreshTimer?.schedule(CalendarRefreshTask(this), 2000L)
                    }
                }

                feedFragment.feedFragment.triggerType == TriggerType.TYPE_MAP_SEARCH -> {
                    Utils.showToastOnceThirdSec(com.gartanex.future.marble.R.string.all_future_no_data_please_narrow)
                }
                else -> {
                    Utils.showToastOnceThirdSec(com.gartanex.future.marble.R.string.all_future_no_data_in_current_filter)
                }
            }
            // A value of 0.0 counts as unset, so both lat and lon must be non-null and non-zero.
            // Note that lon is passed first, then lat.
            if (feedFragment.feedFragment.triggerType == TriggerType.TYPE_CHANGE_AREA && feedFragment.feedRequest.lat != null && feedFragment.feedRequest.lat != 0.0 && feedFragment.feedRequest.lon != null && feedFragment.feedRequest.lon != 0.0) {
                feedFragment.afMapFragment.updateCameraPos(
                    feedFragment.feedRequest.lon!!,
                    feedFragment.feedRequest.lat!!,
                    true
                )
            }
        }
    }

}
