/*
 * Lets the user manage channel lists. The user's own channels sit in a draggable four-column grid,
 * and the other and cancelled channels are merged into a second grid. Deleting moves a channel
 * from the own list to the cancelled list and the second grid, and tapping a second-grid item
 * moves it into the own list, while the added and removed tag ids are collected. Edit mode starts
 * from the edit button or a long press and ends through saveChannels, which hands the three lists
 * to HomeViewModel. The isLoading observer then resets edit state, publishes the lists and sends
 * results outward, so initData must run before any save.
 */
package app.channel.header

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity
import com.brimemex.future.marble.moudle.allFuture.template.ChannelModelActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.generateDefaultChannelInfo
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.account.safe.AllFutureSettingFragment
import app.home.choose.ChooseFragment
import app.home.viewmodel.HomeViewModel
import app.channel.header.grid.ChannelGridAdapter
import app.channel.header.grid.GoldenChannelAdapter
import app.future.view.GridSpacingDecoration
import app.config2.AppConfig
import app.city.location.CityState
import app.model.Score
import app.model.Spacer
import app.page.Analytics
import app.page.JsonPair
import app.ui.partclick.PartClickListener
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.util.Logger
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.util6.CommonUtils
import kotlinx.android.synthetic.main.fragment_home_category.*
import org.greenrobot.eventbus.EventBus

/**
 * 频道编辑夹
 */
class ChannelOptionFragment : BaseFragment() {
    /**
     * The three lists are assigned in create before the fragment is shown and are then changed by
     * the add and delete handlers, so the edited lists are what saveChannels and CityState
     * receive.
     */
    private var myChannels by RequiredArgumentDelegate<MutableList<GoldenPositionBean>>()
    private var cancelChannels by RequiredArgumentDelegate<MutableList<GoldenPositionBean>>()
    private var otherChannels by RequiredArgumentDelegate<MutableList<GoldenPositionBean>>()
    private var needTopBar by RequiredArgumentDelegate<Boolean>()
    private var showTips by RequiredArgumentDelegate<Boolean>()

    /**
     * Called from the editMode setter with every assignment, including a false value after each
     * finished save even when edit mode was already off.
     */
    var onEditModeChanged: ((Boolean) -> Unit)? = null

    private lateinit var mineAdapter: GoldenChannelAdapter
    private lateinit var otherAdapter: ChannelGridAdapter
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Set by a drag end, a delete or an add, and reset after a save, so the Spacer event is posted
     * once per batch of changes.
     */
    var channelChanged: Boolean = false //是否调整过频道
    var editMode: Boolean = false
    private set(value) {
        field = value
        onEditModeChanged?.invoke(value)
    }
    /**
     * Read by the save callback, which also pops a parent ChooseFragment when the value is 3.
     */
    var sourceType: Int = 0 //1 非编辑状态下添加频道后保存 2 点击完成按钮保存

    /**
     * Backing list of the second grid: other channels, then cancelled channels, then any channel
     * deleted later, appended at the end.
     */
    private val allChannels = mutableListOf<GoldenPositionBean>()
    /**
     * Linked sets drop duplicates and keep insertion order. An id that is added and then deleted
     * moves from this set to removedTagIds, so each id appears in at most one of the two
     * comma-joined report values.
     */
    private val addedTagIds = linkedSetOf<Long>()
    private val removedTagIds = linkedSetOf<Long>()
    override fun getLayoutId(): Int = R.layout.fragment_home_category

    var onNestedScroll: ((NestedScrollView)->Unit)? = null

    companion object {
        /**
         * Null or empty lists become fresh empty lists, and non-empty ones are copied with
         * toMutableList, so the handlers never change the caller's lists. The two callbacks are
         * stored as plain fields, not through the argument delegate.
         */
        fun create(
            myChannels: List<GoldenPositionBean>?,
            otherChannels: List<GoldenPositionBean>?,
            cancelChannels: List<GoldenPositionBean>?,
            needTopBar: Boolean = true,
            showTips: Boolean = false,
            onEditModeChanged: ((Boolean) -> Unit)? = null,
            onNestedScroll: ((NestedScrollView)->Unit)? = null
        ): ChannelOptionFragment {
            return ChannelOptionFragment().also {
                it.myChannels =
                    (if (myChannels.isNullOrEmpty()) mutableListOf() else myChannels.toMutableList())
                it.otherChannels =
                    (if (otherChannels.isNullOrEmpty()) mutableListOf() else otherChannels.toMutableList())
                it.cancelChannels =
                    (if (cancelChannels.isNullOrEmpty()) mutableListOf() else cancelChannels.toMutableList())
                it.needTopBar = needTopBar
                it.showTips = showTips

                it.onEditModeChanged = onEditModeChanged
                it.onNestedScroll = onNestedScroll
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // The lambda ignores the emitted value, so any emission runs the whole finish sequence.
        // This observer is the completion path for every saveChannels call.
        homeViewModel.isLoading.observe(this) {
            val params = arrayOf(
                    JsonPair(
                        "add_Tag",
                        addedTagIds.joinToString(separator = ",")
                    ),
                    JsonPair(
                        "delete_Tag",
                        removedTagIds.joinToString(separator = ",")
                    )
            )
            // Reporting before clearing sends the ids gathered since the last save exactly once;
            // with channels 12 and 15 added, add_Tag is "12,15" and delete_Tag is empty.
            reportEvent("kindlist", "finishclick", *params)
            addedTagIds.clear()
            removedTagIds.clear()
            tv_edit.setText(R.string.channel_option_edit)
            hint_drag.text = ResourceUtils.getString(R.string.channel_option_click_to_category)
            editMode = false
            mineAdapter.editMode = false
            // Drag is switched off after 200 ms rather than at once, matching the delayed
            // switch-off used when the view is first set up.
            requireView().postDelayed({
                mineAdapter.draggableModule.isDragEnabled = false
            }, 200)
            mineAdapter.notifyDataSetChanged()
            otherAdapter.notifyDataSetChanged()
            // Pushes the edited lists to the shared location state only when one exists.
            CityState.locationState?.let {
                it.setMyChannels(myChannels)
                it.setCancelChannels(cancelChannels)
                it.setOtherChannels(otherChannels)
            }
            // Only posts the Spacer event when something changed, then resets the flag so the next
            // save starts clean.
            if (channelChanged) {
                EventBus.getDefault().post(Spacer())
                channelChanged = false
            }
            setFragmentResult(101, Bundle().apply {
                putBoolean("channel_option_edited", true)
            })
            // The flag is cleared before navigating back, so a later save or error does not repeat
            // the popTo.
            if (AppConfig.enabled) {
                AppConfig.enabled = false
                popTo(AllFutureSettingFragment::class.java, false)
            }
            if (sourceType == 3 && parentFragment is ChooseFragment) {
                (parentFragment as ChooseFragment).pop()
            }
        }
        // On error a toast is shown while edit mode and the collected ids are kept, so Complete
        // can be pressed again.
        homeViewModel.errorLiveData.observe(this) {
            AppUtils2.showToast(it)
            if (AppConfig.enabled) {
                AppConfig.enabled = false
                popTo(AllFutureSettingFragment::class.java, false)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        top_bar.setOnTopbarClickListener(object :
            PartClickListener {
            override fun onLeftPartClick() {
                pop()
            }
        })
        with(include_tips) {
            findViewById<View>(com.gartanex.future.marble.R.id.v_close)!!.setOnClickListener { include_tips.visibility = View.GONE }
            // An empty click listener makes the tip clickable, so taps on it are consumed instead
            // of reaching the views beneath.
            setOnClickListener { }
        }
        // The tip needs showTips and a non-empty own list. The preference is written before the
        // tip appears, so it shows at most once while that preference stays stored.
        if (showTips && myChannels.size > 0 &&
            !CommonUtils.getPrefBoolean(
                "sp_file",
                "already_show_tips",
                false
            )
        ) {
            CommonUtils.putPrefBoolean(
                "sp_file",
                "already_show_tips",
                true
            )
            include_tips.visibility = View.VISIBLE
            // Hides the tip after five seconds; the null-safe check skips the hide when the view
            // can no longer be found.
            include_tips.postDelayed({
                include_tips?.let {
                    include_tips.visibility = View.GONE
                }
            }, 5000)
        }
        if (!needTopBar) {
            top_bar.visibility = View.GONE
        }
        mineAdapter = GoldenChannelAdapter(R.layout.layout_channel_option_item, myChannels)
        // Drags start from the item_view child without a long press. Drag is enabled here and
        // switched off later in this method unless AppConfig.enabled is set.
        mineAdapter.draggableModule.toggleViewId = R.id.item_view
        mineAdapter.draggableModule.isDragOnLongPressEnabled = false
        mineAdapter.draggableModule.isDragEnabled = true
        mine_channel_rec.layoutManager = GridLayoutManager(context, 4)
        mine_channel_rec.addItemDecoration(GridSpacingDecoration(ResourceUtils.dp2px(16f), true))
        mine_channel_rec.adapter = mineAdapter

        mineAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                Logger.debug("dev", "drag start")
                val holder = viewHolder as BaseViewHolder
                // A drag start tints the item from the lighter gray (247) toward the darker one
                // (227) over 300 ms; the drag end below runs the reverse fade.
                val start = Color.rgb(227, 227, 227)
                val end = Color.rgb(247, 247, 247)
                val animator = ValueAnimator.ofArgb(end, start)
                animator.addUpdateListener { animation ->
                    AppUtils2.setBackgroundTintColor(holder.itemView, animation.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                Logger.debug(
                    "dev",
                    "move from: " + source.adapterPosition + " to: " + target.adapterPosition
                )

                // Reported on every move callback, so dragging one item across three cells sends
                // three events.
                reportEvent("kind", "dragclick")
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                Logger.debug("dev", "drag end")
                val holder = viewHolder as BaseViewHolder
                val start = Color.rgb(247, 247, 247)
                val end = Color.rgb(227, 227, 227)
                val animator = ValueAnimator.ofArgb(end, start)
                animator.addUpdateListener { animation ->
                    AppUtils2.setBackgroundTintColor(holder.itemView, animation.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()

                // Only the end of a drag marks the list as changed; the new order is saved only
                // through Complete.
                channelChanged = true
            }
        })
        allChannels.addAll(otherChannels)
        allChannels.addAll(cancelChannels)
        otherAdapter = ChannelGridAdapter(R.layout.layout_channel_option_other_item, allChannels)
        other_channel_rec.layoutManager = GridLayoutManager(context, 4)
        other_channel_rec.addItemDecoration(GridSpacingDecoration(ResourceUtils.dp2px(16f), true))
        other_channel_rec.adapter = otherAdapter
        tv_edit.setOnClickListener {
            // The current mode is read from the button label. The edit label enters edit mode,
            // while the complete label calls saveChannels(2), and edit mode is left only when the
            // view model answers. Both adapters refresh either way so items redraw with or without
            // edit decorations.
            if (tv_edit.text == ResourceUtils.getString(R.string.channel_option_edit)) {
                reportEvent("kindlist", "editclick")

                tv_edit.setText(R.string.channel_option_complete)
                mineAdapter.editMode = true
                mineAdapter.draggableModule.isDragEnabled = true
                hint_drag.text = ResourceUtils.getString(R.string.channel_option_drag_and_sort)
                editMode = true
            } else if (tv_edit.text == ResourceUtils.getString(R.string.channel_option_complete)) {
                saveChannels(2)
            }
            mineAdapter.notifyDataSetChanged()
            otherAdapter.notifyDataSetChanged()
        }
        // In edit mode taps do nothing. Otherwise, with AppConfig.enabled false, the parent is
        // closed and the tapped position is posted as a Score event. With it true, the channel is
        // opened according to its positionType.
        mineAdapter.setOnItemClickListener { _, _, position ->
            if (!mineAdapter.editMode) {
                if (!AppConfig.enabled) {
                    //关闭父页面并发送所点的频道位置
                    (parentFragment as ChooseFragment).pop()
                    val event = Score()
                    event.position = position
                    EventBus.getDefault().post(event)
                }else{
                    val item = mineAdapter.data[position]
                    when (item.positionType) {
                        "BOARD" -> {

                        }
                        "SPECIAL_CATEGORY" -> {
                            // A null code ends the handler with no action; each known code opens
                            // its screen with default channel info built from the code and a feed
                            // path.
                            when (item.code ?: return@setOnItemClickListener) {
                                "starCalendar" -> {
                                    ChannelModelActivity.actionStart(requireContext(),generateDefaultChannelInfo(item.code,"/api/m/future/starCalendar/v1/n/feed"))
                                }
                                "festival" -> {
                                    FestivalActivity.actionStart(requireContext(),generateDefaultChannelInfo(item.code,"/api/m/future/festival/v1/n/feed"))
                                }
                                else -> {

                                }
                            }
                        }
                        else -> {
                            // Any other position type passes the item's action link to
                            // SchemeHandler.
                            val action = item.action

                            SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS)
                        }
                    }
                }
            }

        }

        // A long press on either grid enters edit mode only if it is not already active. It
        // returns true to consume the press, or false so the press is passed on.
        mineAdapter.setOnItemLongClickListener { _, _, _ ->
            if (tv_edit.text == ResourceUtils.getString(R.string.channel_option_edit)) {
                reportEvent("kindlist", "editclick")
                tv_edit.setText(R.string.channel_option_complete)
                editMode = true
                mineAdapter.editMode = true
                mineAdapter.draggableModule.isDragEnabled = true
                hint_drag.text = ResourceUtils.getString(R.string.channel_option_drag_and_sort)
                mineAdapter.notifyDataSetChanged()
                otherAdapter.notifyDataSetChanged()
                true
            } else {
                false
            }
        }

        otherAdapter.setOnItemLongClickListener { _, _, _ ->
            if (tv_edit.text == ResourceUtils.getString(R.string.channel_option_edit)) {
                reportEvent("kindlist", "editclick")
                tv_edit.setText(R.string.channel_option_complete)
                editMode = true
                mineAdapter.editMode = true
                mineAdapter.draggableModule.isDragEnabled = true
                hint_drag.text = ResourceUtils.getString(R.string.channel_option_drag_and_sort)
                mineAdapter.notifyDataSetChanged()
                otherAdapter.notifyDataSetChanged()
                true
            } else {
                false
            }
        }

        // A tap on a second-grid item goes through onAddClick, which is assigned further down in
        // this method before any tap can arrive.
        otherAdapter.setOnItemClickListener { _, _, position ->
            val item = otherAdapter.data[position] as GoldenPositionBean
            otherAdapter.onAddClick?.invoke(item)
        }

        // The channel is found by identity (===), then moved to the cancelled list and to the end
        // of the second grid. The loop breaks right after removal so it never iterates over the
        // changed list. Its tag id moves from the added set to the removed set.
        mineAdapter.onItemDelete = {
            reportEvent("kindlist", "cancelclick")
            for ((index, channel) in myChannels.withIndex()) {
                if (channel === it) {
                    cancelChannels.add(channel)
                    allChannels.add(channel)
                    myChannels.remove(channel)
                    mineAdapter.notifyItemRemoved(index)
                    otherAdapter.notifyItemInserted(allChannels.size - 1)

                    removedTagIds.add(channel.commonTagId)
                    addedTagIds.remove(channel.commonTagId)
                    channelChanged = true
                    break
                }
            }

        }
        // The tapped channel is found by identity in allChannels, removed from whichever source
        // list holds it, and appended to the end of the own list. Outside edit mode the add is
        // saved at once with source 1; in edit mode it waits for Complete.
        otherAdapter.onAddClick = {
            reportEvent("kindlist", "addclick")
            for ((index, _channel) in allChannels.withIndex()) {
                if (_channel === it) {
                    if (otherChannels.contains(_channel)) otherChannels.remove(_channel)
                    if (cancelChannels.contains(_channel)) cancelChannels.remove(_channel)
                    allChannels.remove(_channel)
                    otherAdapter.notifyItemRemoved(index)
                    break
                }
            }
            myChannels.add(it)
            mineAdapter.notifyItemInserted(myChannels.size - 1)

            removedTagIds.remove(it.commonTagId)
            addedTagIds.add(it.commonTagId)
            if (editMode) {
                channelChanged = true
            } else {
                channelChanged = true
                saveChannels(1)
            }
        }

        // When AppConfig.enabled is set, the screen opens directly in edit mode, the back arrow is
        // hidden and the system back press is consumed by onBackPressedSupport. Drag stays enabled
        // from the setup above. Otherwise drag is turned off after 200 ms.
        if (AppConfig.enabled) {
            top_bar.img_left.visibility = View.GONE
            reportEvent("kindlist", "editclick")
            tv_edit.setText(R.string.channel_option_complete)
            hint_drag.text = ResourceUtils.getString(R.string.channel_option_drag_and_sort)
            mineAdapter.editMode = true
            editMode = true
        } else {
            requireView().postDelayed({
                mineAdapter.draggableModule.isDragEnabled = false
            }, 200)
        }

        // Never intercepts touches; on every intercept check in either grid it hands the parent
        // NestedScrollView to onNestedScroll.
        val onItemTouchListener = object :RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                onNestedScroll?.invoke(nsv_parent)
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

        }
        mine_channel_rec.addOnItemTouchListener(onItemTouchListener)
        other_channel_rec.addOnItemTouchListener(onItemTouchListener)
    }

    /**
     * While AppConfig.enabled is set, back is consumed, so leaving goes through the save or error
     * callbacks, which clear the flag and pop.
     */
    override fun onBackPressedSupport(): Boolean {
        if (AppConfig.enabled) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports a show event on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        val params = arrayOf(
            JsonPair("tab", "kindlist")
        )
        reportEvent("kindlist", "show", *params)
    }

    /**
     * The same list instances are passed to the view model, with no copies made here. The answer
     * arrives through the isLoading observer, which reads sourceType.
     */
    fun saveChannels(source: Int) {
        this.sourceType = source
        val my = myChannels
        val other = otherChannels
        val canceled = cancelChannels
        homeViewModel.saveUserChannelInfoV2(my, other, canceled)
    }

    //构建埋点并上报,参数不为空时附带参数
    private fun reportEvent(pageName: String, actionType: String, vararg params: JsonPair) {
        // An empty page name drops the event. Parameters are added to the JSON object only when
        // given, and a repeated key overwrites the earlier value.
        if (pageName.isEmpty()) {
            return
        }
        val analysis = Analytics.createAnalysis()
        analysis.pageName = pageName
        analysis.actionType = actionType
        if (params.isNotEmpty()) {
            val paramMap = com.alibaba.fastjson.JSONObject()
            params.forEach { paramMap[it.key] = it.value }
            analysis.setParam(paramMap)
        }
        Analytics.report(analysis)
    }


}
