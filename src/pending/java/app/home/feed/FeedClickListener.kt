/*
 * Routes taps on home feed rows and their child views to reminders, follow or unfollow, link
 * handling, an article screen and a chooser screen, and reports analytics events for some of them.
 * onItemChildClick switches on the tapped view's id, and onItemClick switches on the row's
 * itemType. Both read the row as a TemplateFeedWrapper<FeedItem>. Each event goes through
 * reportEvent, which turns JsonPair values into an Analysis. The listener keeps no state of its
 * own: the remind helper, channel and homeViewModel all come from the owning HomeFeedFragment.
 */
package app.home.feed

import android.os.Bundle
import android.view.View
import app.adapter.BaseQuickAdapter
import app.adapter.ItemClickListener
import app.allfuture.common.paging.RecommendTag
import app.city.location.CityState
import app.home.choose.ChooseFragment
import app.page.Analytics
import app.page.JsonPair
import app.util.StringUtils
import app.json.JsonUtils
import app.param.ParamMap
import allfuture.profile.dialog.CommonDialogConfigurator
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.checkFeedDetailTemplate
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

/**
 * Every action reaches the fragment through this single reference, so the fragment must stay
 * attached while clicks can arrive.
 */
class FeedClickListener(val fragment: HomeFeedFragment) : ItemClickListener() {


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes each adapter item is a TemplateFeedWrapper; the generic FeedItem part of the
        // cast is unchecked.
        val item = adapter.getItem(position) as TemplateFeedWrapper<FeedItem>
        val feed = item.item
        when (view.id) {
            R.id.btn_remind, R.id.btn_hot_list_remind -> {
                // 提醒按钮，点击后禁用一秒防止重复点击
                if (feed.isHasRemind) {
                    // A feed that already has a reminder goes to addRemind without the position;
                    // only the two add paths below receive it.
                    fragment.getRemindHelper().addRemind(feed, adapter)
                } else {
                    // Only an activity time whose accuracy is "YEAR_LONG" takes the year-long
                    // path; every other accuracy is treated as a timed reminder.
                    if (feed.activityTime.isAccuracy("YEAR_LONG")) {
                        fragment.getRemindHelper().addYearLongRemind(feed, adapter, position)
                    } else {
                        fragment.getRemindHelper().addTimedRemind(feed, adapter, position)
                    }
                }
                view.isEnabled = false
                // The re-enable runs through the view's own message queue, so the button comes
                // back on the main thread about 1000 ms later.
                view.postDelayed(ViewReenableTask(view), 1000)
            }
            R.id.iv_header_avatar, R.id.tv_header_title -> {
                //点击头部 跳转相关页面
                SchemeHandler.getInstance().handleLink(feed.header.action, true, 22)
            }
            R.id.btn_follow -> {
                val btn = view as FollowButton
                // The follow row must carry at least one tag, and the first must be a
                // RecommendTag, or this line throws.
                val jt = item.tags[0] as RecommendTag
                val follow = btn.isFollow
                // The state is read before anything changes. A followed tag needs confirmation
                // before it is dropped, while an unfollowed tag is followed at once.
                if (follow) {
                    //取关
                    reportEvent("unfollow", "btnclick",
                            JsonPair("from", "home_" + fragment.channel!!.name),
                            JsonPair("tagId", "" + jt.id))
                    reportEvent("dlg_unfollowconfirm", "show",
                            JsonPair("from", "home_" + fragment.channel!!.name),
                            JsonPair("tagId", "" + jt.id))
                    // Nothing changes when the dialog is shown; the follow state is cleared only
                    // in onConfirm.
                    val dialog = CommonDialogFragment().apply {
                        this.arguments = Bundle().apply {
                            putString("intent_param_1", fragment.getString(R.string.all_future_unfollow_confirm))
                            putString("intent_param_2", null)
                            putString("intent_param_3", fragment.getString(R.string.cancel))
                            putString("intent_param_4", fragment.getString(R.string.confirm))
                            putBoolean("intent_param_5", false)
                        }
                        this.listener = object : CommonDialogFragment.CommonDialogListener {
                            override fun onCancel() {
                                reportEvent("dlg_unfollowconfirm", "cancelclick",
                                        JsonPair("from", "home_" + fragment.channel!!.name),
                                        JsonPair("tagId", "" + jt.id))
                            }

                            // Reports first, then updates the button and the view model, so the UI
                            // and the stored state change together.
                            override fun onConfirm() {
                                reportEvent("dlg_unfollowconfirm", "okclick",
                                        JsonPair("from", "home_" + fragment.channel!!.name),
                                        JsonPair("tagId", "" + jt.id))
                                btn.isFollow = false
                                fragment.homeViewModel.setFollowState(jt, false)
                            }

                            override fun onDismiss() {
                                // Here `this` is the listener object, not the dialog, because it
                                // is inside the object expression.
                                CommonDialogConfigurator.configure(this)
                            }
                        }
                    }
                    // The dialog is attached to the activity's fragment manager with an empty tag.
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                } else {
                    //关注
                    reportEvent("follow", "btnclick",
                            JsonPair("from", "home_" + fragment.channel!!.name),
                            JsonPair("tagId", "" + jt.id))
                    // The button flips before the view model is told, with no confirmation step on
                    // this side.
                    btn.isFollow = true
                    fragment.homeViewModel.setFollowState(jt, true)
                }
            }
            // tagID joins the related tag ids with commas, so [3, 7] becomes "3,7".
            R.id.layout_leaderboard -> {
                //点击热榜
                reportEvent("activecard", "boardclick",
                        JsonPair("activeID", "" + feed.id),
                        JsonPair("kindID", feed.channelCode),
                        JsonPair("position", "homerank"),
                        JsonPair("tagID", StringUtils.join(feed.relatedCommonTagIds.map { "" + it }, ",")),
                        JsonPair("boardID", "" + feed.board.boardId.toString())
                )
                SchemeHandler.getInstance().handleLink(feed.board.action, true, 22)
            }
            // Requires CityState.mainActivity to be set, or the !! throws before ChooseFragment
            // opens.
            R.id.check_more -> {
                //点击查看更多
                CityState.mainActivity!!.start(ChooseFragment.newInstance(0, 1))
            }
        }

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as TemplateFeedWrapper<FeedItem>
        // Type 1 rows are feed cards and type 5 rows open their first RecommendTag's link. Any
        // other type does nothing.
        if (item.itemType == 1) {
            val feedItem = item.item

            reportEvent("activecard", "click",
                    JsonPair("activeID", "" + feedItem.id),
                    JsonPair("firstTag", StringUtils.join(feedItem.commonTagIds.map { "" + it }, ",")),
                    JsonPair("position", "homerank"),
                    JsonPair("tagID", StringUtils.join(feedItem.relatedCommonTagIds.map { "" + it }, ","))
            )
            // When the template channel passes checkFeedDetailTemplate, the item is serialized to
            // JSON and handed to the H5 article screen. Otherwise its action link is followed.
            if (checkFeedDetailTemplate(feedItem.templateChannelCode)) {
                AllFutureH5ArticleActivity.launch(
                        fragment.requireContext(),
                        feedItem.id,
                        JsonUtils.toJson(feedItem),
                        feedItem.templateChannelCode,
                        0,
                        null
                )
            } else {
                SchemeHandler.getInstance().handleLink(feedItem.action, true, 22)
            }
        } else if (item.itemType == 5) {
            val jt = item.tags[0] as RecommendTag
            SchemeHandler.getInstance().handleLink(jt.action, true, 22)
        }

    }

    // 上报埋点：分类为空时不上报，有参数时附带参数
    private fun reportEvent(category: String, action: String, vararg params: JsonPair) {
        if (category.isEmpty()) return
        val analysis = Analysis().apply {
            setCategory(category)
            setAction(action)
        }
        if (params.isNotEmpty()) {
            // If two pairs share a key, the later one overwrites the earlier.
            val map = ParamMap()
            for (param in params) {
                map[param.key] = param.value
            }
            analysis.setParam(map)
        }
        Analytics.report(analysis)
    }

    /**
     * The task keeps a strong reference to the view until it runs.
     */
    class ViewReenableTask(private val view: View) : Runnable {

        override fun run() {
            view.isEnabled = true
        }
    }

}
