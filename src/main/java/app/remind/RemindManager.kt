/*
 * Drives the remind buttons of feed cards: a factory binds a manager to an activity or fragment
 * host and its RemindViewModel, and the entry points route by the activity's time accuracy. Year
 * or month items save at once; others save their surviving default alert codes or go through an
 * alert-list dialog or a date-time picker, and saveRemind may first offer a series reminder before
 * submitRemind sends a RemindDetail to the view model. Pending and confirmed flags carry picker
 * state across the dialog callbacks for analytics. Cancel dialogs, removeRemind and the adapter
 * helpers undo or refresh reminder state, and a scroll listener autoplays video cards on Wi-Fi.
 */
package app.remind

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBoardBean
import allfuture.profile.dialog.TimePickerCallback
import allfuture.profile.dialog.DateTimePickerDialog
import app.allfuture.common.paging.CalendarRemind
import app.allfuture.common.paging.ItemPage
import app.allfuture.common.paging.PageData
import app.allfuture.common.paging.PageQuery
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.RemindDetail
import app.city.location.CityState
import app.calendar.reminder.CalendarHelper
import app.calendar.reminder.DateUtils
import app.api.RemindApi
import app.net.request.BaseDialogFragment
import app.page.Analytics
import app.page.JsonPair
import app.player.core.VideoPlayerController
import app.remind2.RemindListener
import app.remind2.RemindTimeDialog
import app.util.ResourceUtils
import app.util.StringUtils
import app.util4.AppUtils2
import app.util3.Utils
import app.util6.CommonUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import d.b.a.a.a.h.e.controlview.BaseVideoControlView
import app.param.ParamMap

/**
 * Each factory sets exactly one of fragment and activity and leaves the other lateinit unset,
 * which is why every host lookup checks isInitialized before reading.
 */
class RemindManager {

    companion object {
        /**
         * The activity is both lifecycle owner and ViewModel store owner, so the view model lives
         * as long as the activity and the LiveData observer is dropped when the activity is
         * destroyed.
         */
        fun createForActivity(activity: AppCompatActivity): RemindManager {
            val manager = RemindManager()
            manager.activity = activity
            manager.lifeCircleOwner = activity
            manager.viewModelStoreOwner = activity
            initViewModel(manager)
            return manager
        }

        /** The manager of an activity host (the name the callers use). */
        @JvmStatic
        fun create(activity: AppCompatActivity): RemindManager = createForActivity(activity)

        /** The manager of a fragment host (the name the callers use). */
        @JvmStatic
        fun create(fragment: Fragment): RemindManager = createForFragment(fragment)

        /**
         * The fragment itself, not its view lifecycle, is the observer's owner and the store
         * owner, so the RemindViewModel is scoped to this fragment rather than shared with its
         * activity.
         */
        fun createForFragment(fragment: Fragment): RemindManager {
            val manager = RemindManager()
            manager.fragment = fragment
            manager.lifeCircleOwner = fragment
            manager.viewModelStoreOwner = fragment
            initViewModel(manager)
            return manager
        }

        private fun initViewModel(manager: RemindManager) {
            // Both owners must be set before this runs, or the lateinit read throws
            // UninitializedPropertyAccessException. ViewModelProvider returns the existing
            // instance for the same owner, so two managers on one host share one RemindViewModel
            // while each adds its own RemindObserver.
            val viewModel =
                ViewModelProvider(manager.viewModelStoreOwner).get(RemindViewModel::class.java)
            manager.remindViewModel = viewModel

            viewModel.remindTimeInfo.observe(manager.lifeCircleOwner, RemindObserver<RemindInfo>(manager))

        }

        @JvmStatic
        fun getContext(manager: RemindManager): Context? {
            // The fragment is checked before the activity; requireContext throws
            // IllegalStateException when the fragment is detached, so null comes back only when
            // neither host is set.
            if (manager::fragment.isInitialized)
                return manager.fragment.requireContext()
            if (manager::activity.isInitialized) {
                return manager.activity
            }
            return null
        }

        @JvmStatic
        fun showCalendarPermissionDialog(manager: RemindManager, callBack: permissions.dispatcher.PermissionRequest) {
            val listener = CalendarPermissionDialogListener(callBack)
            val dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", "\u201c\u661f\u6cb3\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u65e5\u5386")
            bundle.putString("intent_param_2", "\u7528\u6765\u5411\u60a8\u53d1\u9001\u9884\u544a\u901a\u77e5\u63d0\u9192")
            bundle.putString("intent_param_3", "\u4e0d\u5141\u8bb8")
            bundle.putString("intent_param_4", "\u597d")
            bundle.putBoolean("intent_param_5", false)
            dialog.arguments = bundle
            dialog.listener = listener
            // The !! throws NullPointerException when the manager has no host, because
            // getFragmentManager then returns null.
            dialog.show(manager.getFragmentManager()!!, "calendar permission")
        }

        /**
         * Reports what an abandoned picker leaves behind: the button click and the dialog show
         * with the same four parameters, the item click only when timeConfirmed is set, then a
         * close click with no parameters. Tags are joined with commas, e.g. commonTagIds [3, 7]
         * give firstTag "3,7". Unlike saveRemind's events, no series pair is sent.
         */
        fun trackRemindClick(manager: RemindManager, item: FeedItem, position: String) {
            reportEvent(
                "remindbutton", "addclick",
                JsonPair(
                    "activeID",
                    "${item.id}"
                ),
                JsonPair(
                    "firstTag",
                    StringUtils.join(item.commonTagIds.map { "$it" }, ",")
                ),
                JsonPair("position", position),
                JsonPair(
                    "tagID",
                    StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ",")
                )
            )

            reportEvent(
                "dlg_chooseremindtime", "show",
                JsonPair(
                    "activeID",
                    "${item.id}"
                ),
                JsonPair(
                    "firstTag",
                    StringUtils.join(item.commonTagIds.map { "$it" }, ",")
                ),
                JsonPair("position", position),
                JsonPair(
                    "tagID",
                    StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ",")
                )
            )
            // Reads the flag as it stands, so callers that clear timeConfirmed must do so after
            // this call.
            if (manager.timeConfirmed) {
                reportEvent(
                    "dlg_chooseremindtime", "itemclick",
                    JsonPair(
                        "activeID",
                        "${item.id}"
                    ),
                    JsonPair(
                        "firstTag",
                        StringUtils.join(item.commonTagIds.map { "$it" }, ",")
                    ),
                    JsonPair("position", position),
                    JsonPair(
                        "tagID",
                        StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ",")
                    )
                )
            }
            reportEvent(
                "dlg_chooseremindtime",
                "closeclick"
            )
        }

        // Sends an analytics event; parameters are attached only when there are any.
        private fun reportEvent(page: String, event: String, vararg params: JsonPair) {
            if (page.isEmpty()) {
                return
            }
            // A pair whose key repeats is put into the ParamMap twice, and ParamMap.put decides
            // which value remains.
            val analysis = Utils.newAnalysis(page, event)
            if (params.isNotEmpty()) {
                val param = ParamMap()
                for (pair in params) {
                    param.put(pair.key, pair.value)
                }
                analysis.setParam(param)
            }
            Analytics.reporter.report(analysis)
        }
    }

    /**
     * Assigned by the factories and read once, in initViewModel.
     */
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    lateinit var lifeCircleOwner: LifecycleOwner

    lateinit var fragment: Fragment

    lateinit var activity: AppCompatActivity

    /**
     * Assigned in initViewModel; submitRemind and removeRemind read it, so a manager made with the
     * bare constructor throws there.
     */
    lateinit var remindViewModel: RemindViewModel

    /**
     * True while the free date-time picker from showCustomTimePicker is open; submitRemind and the
     * cancel callbacks reset it, and saveRemind reads it to decide on the dialog show event.
     */
    @JvmField
    var yearMonthPending = false

    /**
     * True while RemindTimeDialog's alert list is open; onRemindClick resets it when defaults are
     * saved without a dialog, and submitRemind and the cancel callback reset it too.
     */
    @JvmField
    var timePickerPending = false

    /**
     * Set when a picker is confirmed or dismissed and reset in this code only by the cancel
     * callbacks, so it stays set across later saves until a cancel clears it; it decides whether
     * an itemclick event is sent.
     */
    @JvmField
    var timeConfirmed = false

    /**
     * Acts only when scrolling stops and CommonUtils.isWifiConnected returns true for the context. The layout
     * manager must be a LinearLayoutManager, or the cast throws.
     */
    fun attachVideoScrollListener(rv: RecyclerView) {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Adapter position of the card this listener last started, or -1 when none is tracked;
            // onScrolled returns at once while it is -1.
            private var lastVideoPosition = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val context = getContext(this@RemindManager) ?: return
                // A video is chosen only once the list settles, so cards passing during a fling
                // start nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val wifiConnected = CommonUtils.isWifiConnected(context)
                    if (!wifiConnected) {
                        return
                    }
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Only completely visible rows can be started here, while onScrolled stops a
                    // card only when it leaves the wider partly visible range, so a half-hidden
                    // card keeps playing but is never started.
                    val firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    // Plays the first visible card that supports video
                    var playVideoHolder: RecyclerView.ViewHolder? = null
                    var videoView: BaseVideoControlView? = null
                    // The loop stops at the first supporting card, so with video cards at 2 and 4
                    // in range 1..5, card 2 plays.
                    for (i in firstPos..lastPos) {
                        val holder =
                            recyclerView.findViewHolderForLayoutPosition(i)
                        if (holder is FeedViewHolder && holder.isSupportVideo()) {
                            videoView = holder.getView(R.id.videoControlView) as BaseVideoControlView?
                            playVideoHolder = holder
                            break
                        }
                    }
                    if (playVideoHolder == null) {
                        return
                    }
                    // An unchanged position means that card is already playing, so settling again
                    // with the same card on top starts nothing new.
                    if (lastVideoPosition != playVideoHolder.adapterPosition) {
                        VideoPlayerController.getInstance().attachAndResume(videoView)
                        VideoPlayerController.getInstance().setBackground(true)
                        lastVideoPosition = playVideoHolder.adapterPosition
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Nothing is tracked, so no layout lookups are done on ordinary scrolls.
                if (lastVideoPosition == -1) {
                    return
                }
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val first = linearLayoutManager.findFirstVisibleItemPosition()
                val last = linearLayoutManager.findLastVisibleItemPosition()
                // E.g. a playing position 3 with visible range 5..9 fails 3 >= 5, so the card
                // counts as gone.
                if (lastVideoPosition < first || lastVideoPosition > last) {
                    val itemView = linearLayoutManager.findViewByPosition(lastVideoPosition)
                    // findViewByPosition returns null once the row is detached; then nothing is
                    // stopped and lastVideoPosition stays set.
                    if (itemView != null) {
                        val holder = recyclerView.findContainingViewHolder(itemView)!!
                        if (holder is FeedViewHolder) {
                            val isSupportVideo = holder.isSupportVideo()
                            if (isSupportVideo) {
                                val videoView =
                                    holder.getView(R.id.videoControlView) as BaseVideoControlView?
                                val instance = VideoPlayerController.getInstance()
                                // stopIfCurrent reports whether this view held the player, and
                                // only then is its video item reset.
                                val stop = instance.stopIfCurrent(videoView)
                                if (stop) {
                                    instance.createVideoItem(videoView!!.getVideoModel())
                                        .reset()
                                }
                                // Cleared whenever the card supports video, even when the player
                                // had already moved to another view.
                                lastVideoPosition = -1
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A fragment host shows dialogs in parentFragmentManager, the manager holding the fragment
     * itself, which throws IllegalStateException when the fragment is not attached; null reaches
     * the !! at each show call.
     */
    fun getFragmentManager(): FragmentManager? {
        if (::fragment.isInitialized) {
            return fragment.parentFragmentManager
        }
        if (::activity.isInitialized) {
            return activity.supportFragmentManager
        }
        return null
    }

    /**
     * Always "home_" plus CityState.cityName, e.g. a city name of Hangzhou gives "home_Hangzhou";
     * it fills the position parameter of the analytics events.
     */
    fun getPageTag(): String {
        // The category, tag, map and node feed fragments (BaseListFragment, SubFeedFragment,
        // MapFeedFragment, NodeFeedFragment) import this class; their branches come back with them.
        return "home_" + CityState.cityName
    }

    /**
     * Returns (true, surviving default codes) or (false, codes built from the activity time).
     * Codes are dropped through the iterator of the list defaultRemindTimes returned, so that list
     * loses them.
     */
    fun computeRemindTimes(item: FeedItem): Pair<Boolean, List<Int>?> {
        val start0 = RemindAlert.Start0
        var inited = false
        val defaultTimes = item.defaultRemindTimes
        // Drops default remind times that have passed or do not fit the activity time
        defaultTimes?.let {
            val iterator = defaultTimes.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next == start0.code && item.activityTime.accuracy == "DAY") {
                    iterator.remove()
                } else {
                    val state = AppUtils2.gameStateFromOrdinal(next)
                    val timer =
                        AppUtils2.getTimeForState(state, item.activityTime.startTimeMillis,
                            item.activityTime.endTimeMillis)
                    // A code survives only if its alert moment is still ahead; codes after Start0
                    // also need their computeTimeBoundary result after both now and the activity
                    // start. E.g. a boundary at 10:00 with now at 11:00 fails and drops the code
                    // even when its alert time is later.
                    if (timer > System.currentTimeMillis()) {
                        var flag = true
                        if (state.code > start0.code) {
                            val next1 = AppUtils2.computeTimeBoundary(state, item.activityTime.endTimeMillis)
                            if (next1 <= System.currentTimeMillis() ||
                                next1 <= item.activityTime.startTimeMillis
                            ) {
                                flag = false
                            }
                        }
                        if (flag) {
                            // One survivor is enough to use the filtered defaults; a null or fully
                            // filtered list leaves inited false.
                            inited = true
                            continue
                        }
                    }
                    iterator.remove()
                }
            }
        }

        return if (inited) {
            // defaultTimes cannot be null here, since inited is set only inside the let.
            true to defaultTimes!!
        } else {
            val times: List<RemindSetting>
            times =
            if (item.activityTime.isAccuracy("MINUTE")) {
                AppUtils2.buildTimeRanges(
                    item.activityTime.startTimeMillis,
                    item.activityTime.endTimeMillis,
                    item.activityTime.startTimeMillis != item.activityTime.endTimeMillis
                )
            } else {
                AppUtils2.buildNotifyTimeRanges(
                    item.activityTime.startTimeMillis,
                    item.activityTime.endTimeMillis,
                    item.activityTime.startTimeMillis != item.activityTime.endTimeMillis
                )
            }
            // Only each RemindSetting's alert code is kept, in the order the builder returned
            // them.
            val list = ArrayList<Int>()
            for (time in times) {
                list.add(time.remindAlert.code)
            }
            false to list
        }
    }

    fun onRemindClick(
        item: FeedItem,
        adapter: BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?,
        position: Int
    ) {
        // Year and month items skip every picker and save with null times.
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
            saveRemind(item, null, adapter)
        } else {
            val computeTimes = computeRemindTimes(item)
            // No dialog opened, so the flag is reset and saveRemind sends only the button click.
            if (computeTimes.first) {
                timePickerPending = false
                saveRemind(item, computeTimes.second!!, adapter)
            } else if (computeTimes.second == null || computeTimes.second!!.isEmpty()) {
                // With no built codes, the user picks an exact moment, and RemindTimeCallback
                // stores it on the item and saves.
                val fragment = DateTimePickerDialog.Companion.newInstance("forbidPast", null)
                fragment.callback = RemindTimeCallback(this, item, adapter, position)
                fragment.show(getFragmentManager()!!, "special_dialog")
            } else {
                // Set before the dialog shows so that saveRemind, reached through onItemsSelected,
                // also sends the show event.
                timePickerPending = true
                var remindFragment = RemindTimeDialog.Companion
                    .create(RemindTimeDialog.TimeConfig(item.activityTime, null))
                // The dialog's selected codes, not the computed list, are what get saved.
                remindFragment.callback = object : RemindListener {
                    override fun onItemsSelected(items: ArrayList<Int>) {
                        saveRemind(item, items, adapter)
                    }

                    override fun onConfirm() {
                        timeConfirmed = true
                    }

                    // trackRemindClick runs before the flags reset because it reads timeConfirmed.
                    override fun onCancel() {
                        trackRemindClick(
                            this@RemindManager,
                            item,
                            getPageTag()
                        )

                        timePickerPending = false
                        timeConfirmed = false
                    }
                }
                remindFragment.show(getFragmentManager()!!, "remindTimeSelectDialog")
            }
        }
    }

    /**
     * A series prompt appears only for grouped items without a series reminder or a custom time;
     * e.g. relateId 12, isHasRemindRelated false and timeYearLong 0 show it, while a time picked
     * in showCustomTimePicker makes timeYearLong non-zero and saves directly.
     * SeriesRemindDialogListener receives the item, times and adapter.
     */
    fun saveRemind(
        item: FeedItem,
        times: List<Int>?,
        adapter: BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?
    ) {
        if (item.relateId > 0 && !item.isHasRemindRelated &&
            item.timeYearLong == 0L
        ) {
            val title = ResourceUtils.getString(R.string.all_future_remind_series_title)
            // The group name falls back to the item title when it is null.
            val content = item.groupName ?: item.title
            val submitTxt = ResourceUtils.getString(R.string.confirm)
            val cancelText = ResourceUtils.getString(R.string.all_future_remind_current_only)
            val listener = SeriesRemindDialogListener(this, item, times, adapter)
            val dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", content)
            bundle.putString("intent_param_3", cancelText)
            bundle.putString("intent_param_4", submitTxt)
            bundle.putBoolean("intent_param_5", true)
            dialog.arguments = bundle
            dialog.listener = listener
            dialog.show(getFragmentManager()!!, "save_series")
        } else {
            // Every event here is sent before submitRemind, which resets the pending flags these
            // checks read.
            val tag = getPageTag()
            reportEvent("remindbutton", "addclick",
                JsonPair("activeID", "${item.id}"),
                JsonPair("firstTag",
                    StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                JsonPair("series", "False"),
                JsonPair("position", tag),
                JsonPair("tagID",
                    StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )

            // The dialog events go out only when a picker led here; defaults saved without a
            // dialog leave both flags false and send the button click alone.
            if (yearMonthPending || timePickerPending) {
                reportEvent("dlg_chooseremindtime", "show",
                    JsonPair("activeID", "${item.id}"),
                    JsonPair("firstTag",
                        StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                    JsonPair("series", "False"),
                    JsonPair("position", tag),
                    JsonPair("tagID",
                        StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                if (timeConfirmed) {
                    reportEvent("dlg_chooseremindtime", "itemclick",
                        JsonPair("activeID", "${item.id}"),
                        JsonPair("firstTag",
                            StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                        JsonPair("series", "False"),
                        JsonPair("position", tag),
                        JsonPair("tagID",
                            StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                    )
                }
            }

            if (item.activityTime.isAccuracy("YEAR") ||
                item.activityTime.isAccuracy("MONTH")
            ) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
            }
            // The adapter is redrawn whole so the card shows its reminder; a null adapter only
            // skips the redraw.
            submitRemind(item, false, times)
            item.setHasRemind(true)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Marks the item and hands a NORMAL RemindDetail to the view model; series reminders carry the
     * item's relateId as groupId.
     */
    fun submitRemind(item: FeedItem, series: Boolean, times: List<Int>?) {
        item.setHasRemind(true)
        val remind = RemindDetail()
        remind.activityId = item.id
        remind.remindType = "NORMAL"

        if (series) {
            remind.series = true
            remind.groupId = item.relateId
        }

        // Year and month items send an empty code list, and timeYearLong is reset to 0 before it
        // is copied, so their request carries 0.
        if (item.activityTime.isAccuracy("YEAR") ||
            item.activityTime.isAccuracy("MONTH")
        ) {
            remind.setTimeCode(emptyList())
            item.timeYearLong = 0
        } else {
            // A null list means the item's defaults, as with the free picker paths; with a custom
            // time, the request then carries both those defaults and timeYearLong.
            if (times == null) {
                remind.timeCode = item.defaultRemindTimes
            } else {
                remind.timeCode = times
            }
        }
        remind.channelCode = item.channelCode
        remind.timeYearLong = item.timeYearLong
        remindViewModel.saveRemind(remind)

        // timeConfirmed is not reset here.
        yearMonthPending = false
        timePickerPending = false
    }

    /**
     * The picked moment becomes item.timeYearLong through DateUtils.getTimeMillis, which also
     * makes saveRemind skip the series prompt.
     */
    fun showCustomTimePicker(
        item: FeedItem,
        adapter: BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?,
        position: Int
    ) {
        // Set before the picker opens so that saveRemind sends the show event for it.
        yearMonthPending = true
        val fragment = DateTimePickerDialog.Companion.newInstance("forbidPast", null)
        fragment.callback = object : TimePickerCallback {
            override fun onConfirm2(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
                item.timeYearLong = DateUtils.getTimeMillis(year, month, day, hour, minute)
                saveRemind(item, null, adapter)
            }

            override fun onCancel2() {
                val tag = getPageTag()
                trackRemindClick(this@RemindManager, item, tag)
                yearMonthPending = false
                timeConfirmed = false
            }

            // A dismissal counts as a confirmed time for the itemclick events of later saves.
            override fun onDismiss2() {
                timeConfirmed = true
            }
        }
        fragment.show(getFragmentManager()!!, "special_dialog")
    }

    /**
     * Items without a positive remindId get no dialog. The one-entry ItemPage built here is what
     * either dialog listener receives.
     */
    fun showCancelRemindDialog(
        item: FeedItem,
        adapter: BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?
    ) {
        if (item.remindId <= 0) {
            return
        }
        val remindBase = RemindBase()
        remindBase.setRemindId(item.remindId)
        remindBase.remindType = "NORMAL"
        remindBase.groupId = item.relateId
        remindBase.setChannelCode(item.channelCode)
        remindBase.activityId = item.id

        val base = ItemPage()
        base.list = listOf(remindBase)

        val dialog: CommonDialogFragment
        // Series-reminded items get the series dialog, with the group name or title as content and
        // SeriesCancelDialogListener; the rest get a title-only dialog handled by
        // RemindDialogListener.
        if (item.isHasRemindRelated) {
            val title: String = ResourceUtils.getString(R.string.all_future_cancel_series_remind)
            val content = item.groupName ?: item.title
            val submitTxt: String = ResourceUtils.getString(R.string.confirm)
            val cancelText: String = ResourceUtils.getString(R.string.all_future_cancel_this_only)
            val listener = SeriesCancelDialogListener(this, base, adapter, item)

            dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", content)
            bundle.putString("intent_param_3", cancelText)
            bundle.putString("intent_param_4", submitTxt)
            bundle.putBoolean("intent_param_5", true)
            dialog.arguments = bundle
            dialog.listener = listener
        } else {
            val title: String = ResourceUtils.getString(R.string.all_future_cancel_remind_title)
            val submitTxt: String = ResourceUtils.getString(R.string.confirm)
            val cancelText: String = ResourceUtils.getString(R.string.cancel)
            val listener = RemindDialogListener(this, item, base, adapter)

            dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", null)
            bundle.putString("intent_param_3", cancelText)
            bundle.putString("intent_param_4", submitTxt)
            bundle.putBoolean("intent_param_5", true)
            dialog.arguments = bundle
            dialog.listener = listener
        }
        dialog.show(getFragmentManager()!!, "remove_dialog")
    }

    /** A card that has a reminder: the cancel dialog (the name the home feed's card taps use). */
    fun remind(item: FeedItem, adapter: BaseQuickAdapter<*, *>?) =
        showCancelRemindDialog(item, adapter as BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?)

    /** A year-long card: the free date and time picker. */
    fun remindYearLong(item: FeedItem, adapter: BaseQuickAdapter<*, *>?, position: Int) =
        showCustomTimePicker(item, adapter as BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?, position)

    /** Any other card: its alert times. */
    fun remindOther(item: FeedItem, adapter: BaseQuickAdapter<*, *>?, position: Int) =
        onRemindClick(item, adapter as BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?, position)

    /**
     * The view model removal runs on every path; calendar events are deleted only when a host
     * context exists and WRITE_CALENDAR is granted.
     */
    fun removeRemind(remindRemoveObj: ItemPage) {
        // Their events leave the system calendar too (written there under their remind ids).
        val context = getContext(this)
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            remindViewModel.removeRemind(remindRemoveObj)
            return
        }
        // Shared by all permitted paths: one view model removal, then an event deletion for each
        // listed reminder and each extra one passed in.
        fun remove(series: List<RemindBase>) {
            remindViewModel.removeRemind(remindRemoveObj)
            (remindRemoveObj.list + series).forEach { CalendarHelper.deleteReminder(context, it.remindId, null) }
        }
        if (!remindRemoveObj.isSeries) {
            remove(emptyList())
            return
        }
        // A series takes every reminder of its groups: the reader's reminders are read before they go, and
        // the events of those in the groups leave with the listed ones.
        val groups = remindRemoveObj.list.map { it.groupId }.filter { it > 0 }
        val repository = remindViewModel.repository
        // The list comes from one query built with PageQueryBuilder(1, 1000), and only reminders
        // it returns are matched against the groups.
        repository.subscribe(repository.mRepositoryManager.obtainService(RemindApi::class.java)
            .getRemindList(PageQuery.PageQueryBuilder(1, 1000).build()), object : BaseDialogFragment.Callback<PageData<CalendarRemind>> {
            // E.g. groups [5] and fetched reminders in groups 5, 5 and 8 add the two from group 5.
            override fun onSuccess(data: PageData<CalendarRemind>?) = remove(data?.list.orEmpty().filter { it.groupId in groups })

            // A failed fetch still removes the listed reminders and deletes their events.
            override fun onError(errorMsg: String?) = remove(emptyList())
        })
    }

    /**
     * Clears the reminder id and both reminder flags on each type-1 row whose relateId equals the
     * bean's group, so every card of that series is unmarked. Each entry is cast to
     * TemplateFeedWrapper, and an entry of another class throws ClassCastException.
     */
    fun removeRemindFromItems(
        adapter: BaseQuickAdapter<*, *>,
        bean: RemindBase
    ) {
        val size = adapter.data.size
        for (i in 0 until size) {
            val wrapper = adapter.data[i] as TemplateFeedWrapper<FeedItem>
            if (wrapper.type == 1) {
                val item = wrapper.item as FeedItem
                if (bean.getGroupId() == item.relateId) {
                    item.remindId = 0
                    item.setHasRemind(false)
                    item.isHasRemindRelated = false
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Matches by activity id and clears only hasRemind, leaving remindId and the series flag; e.g.
     * activity 42 unmarks each type-1 row with id 42.
     */
    fun clearRemindFlags(
        adapter: BaseQuickAdapter<*, *>,
        bean: RemindDetail
    ) {
        val size = adapter.data.size
        for (i in 0 until size) {
            val wrapper = adapter.data[i] as TemplateFeedWrapper<FeedItem>
            if (wrapper.type == 1) {
                val item = wrapper.item as FeedItem
                if (bean.getActivityId() == item.id) {
                    item.setHasRemind(false)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Copies the reminder id and series flag onto matching type-1 rows and onto activities inside
     * type-500 category boards, so an activity shown in a board is marked too.
     */
    fun updateRemindState(
        adapter: BaseQuickAdapter<*, *>,
        bean: CalendarRemind,
        isSeries: Boolean
    ) {
        val size = adapter.data.size
        for (i in 0 until size) {
            val wrapper = adapter.data[i] as TemplateFeedWrapper<FeedItem>
            if (wrapper.type == 1) {
                val item = wrapper.item as FeedItem
                if (bean.activityId == item.id) {
                    item.remindId = bean.remindId
                    item.setHasRemind(true)
                    item.isHasRemindRelated = isSeries
                }
            } else if (wrapper.type == 500) {
                // A type-500 row whose supportData is not a CategoryBoardBean is skipped by the
                // as? cast.
                val board = wrapper.supportData as? CategoryBoardBean
                if (board != null) {
                    val activities = board.activities
                    activities?.forEach {
                        if (bean.activityId == it.id) {
                            it.remindId = bean.remindId
                            it.setHasRemind(true)
                            it.isHasRemindRelated = isSeries
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
