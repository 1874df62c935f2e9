package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.article.ArticleView
import app.article.H5ShareBridge
import app.base.fragment.ActivityHost
import app.city.location.LocationManager
import app.feed.helper.ArticleHelper
import app.feed.panel.PanelAdapter
import app.feed.panel.PanelItem
import app.mine.UserManager
import app.page.Analytics
import app.page.JsonPair
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.remind2.RemindListener
import app.remind2.RemindTimeDialog
import app.social.feed.model.SocialFeedInfo
import app.user.bean.FollowRequestHolder
import app.util.ResourceUtils
import app.util.StringUtils2
import app.util4.AppUtils2
import allfuture.profile.dialog.TimePickerDialog2
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import com.brimemex.future.marble.moudle.allFuture.template.checkFeedDetailTemplate
import lib.net.BaseUrlManager
import org.greenrobot.eventbus.Subscribe

class AllFutureH5ArticleActivity : FutureSupportActivity(),
        H5ShareBridge.ShareHost, ActivityHost, ArticleView {
    private var remindViewModel: RemindViewModel? = null
    private lateinit var remindHelper: RemindManager
    private var isCommentsShown: Boolean = false
    private var hasPendingRefresh: Boolean = false
    private var isFeedLoaded: Boolean = false
    private var activityItem: FeedItemEx? = null
    private var communityFeedItem: SocialFeedInfo? = null
    private var feedItem: FeedItem? = null
    private var pendingCallback: ((Any?) -> Unit)? = null
    private var refresh: Boolean = false
    private var currentIndex: Int = 0
    private lateinit var webFragment: AllFutureWebFragment
    private var articleHelper: ArticleHelper? = null
    private var panelItems: List<PanelItem>? = null
    private var panelAdapter: PanelAdapter? = null
    private var isBoard: Boolean = false
    private var anonymous: Boolean = false
    private var isLoading: Boolean = false

    private var pageType: String = "activity"
    private var pageTypeCode: String = "ACTIVITY"

    override fun title(): String? = null

    override val contentViewID: Int
        get() = R.layout.activity_all_future_h5_article

    @Subscribe
    fun onEvent(action: FollowRequestHolder) {
        // Reloads only while the activity is below RESUMED, i.e. not in front. A follow event that
        // arrives while the page is showing leaves the page untouched.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.webFragment.reloadPage()
        }
    }

    /**
     * Compares the logged-in user's id with the creator for the "activity" page type, and with the
     * author for every other type. Returns false when logged out or when the matching item is
     * null.
     */
    fun isOwner(): Boolean {
        if (!UserManager.getInstance().isLoggedIn) return false
        return if (pageType == "activity") {
            (activityItem != null && UserManager.getInstance().userInfoNative.id == activityItem?.creator?.id)
        } else {
            (communityFeedItem != null && UserManager.getInstance().userInfoNative.id == communityFeedItem?.authorInfo?.id)
        }
    }

    fun addRemind(item: FeedItem, remindTimes: List<Int>?) {
        // A positive relateId marks a series item. The series choice shows only when no series
        // remind is already linked. Cancel submits just this item (false), and confirm submits the
        // series (true).
        if (item.relateId > 0 && !item.isHasRemindRelated) {
            val title = getString(R.string.all_future_remind_series_title)
            // Falls back to the title when groupName is null.
            val name = if (item?.groupName != null) item?.groupName else item.title
            val confirm = ResourceUtils.getString(R.string.confirm)
            val lc = getString(R.string.all_future_remind_current_only)
            val dialogListener = object : CommonDialogFragment.CommonDialogListener {
                override fun onCancel() {
                    doReportAddPath1(item)
                    submitRemind(item, false, remindTimes)
                    // Year- or month-precision dates get the extra "remind later" toast after
                    // submitting.
                    if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
                    }
                }

                override fun onConfirm() {
                    doReportAddPath2(item)
                    submitRemind(item, true, remindTimes)
                    if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
                    }
                }
            }
            val paramsBundle = Bundle()
            paramsBundle.putString("intent_param_1", title)
            paramsBundle.putString("intent_param_2", name)
            // The "current only" text goes with the cancel path, which submits this item alone.
            paramsBundle.putString("intent_param_3", lc)
            paramsBundle.putString("intent_param_4", confirm)
            paramsBundle.putBoolean("intent_param_5", false)
            CommonDialogFragment().apply {
                arguments = paramsBundle
                listener = dialogListener
            }.apply { show(supportFragmentManager, "save_series") }
        } else { // 非系列提醒， 不用展示dialog
            val addClickParams = arrayOf(
                    JsonPair("activeID", "${item.id}"),
                    JsonPair("firstTag", StringUtils2.join(item.commonTagIds.map { "$it" }, ",")),
                    JsonPair("series", "False"),
                    JsonPair("position", item.position),
                    JsonPair("tagID", StringUtils2.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            val addClickAnalysis = Analysis("remindbutton", "addclick")
            val addClickMap = d.d.a.e()
            for (pair in addClickParams) {
                addClickMap.put(pair.key, pair.value)
            }
            addClickAnalysis.param = addClickMap
            Analytics.report(addClickAnalysis)
            // The time-dialog "show" and "itemclick" events are reported only on this path.
            // hasPendingRefresh is set while a RemindTimeDialog is open, and isFeedLoaded is set
            // by that dialog's onConfirm.
            if (isCommentsShown || hasPendingRefresh) {
                val showParams = arrayOf(
                        JsonPair("activeID", "${item.id}"),
                        JsonPair("firstTag", StringUtils2.join(item.commonTagIds.map { "$it" }, ",")),
                        JsonPair("series", "False"),
                        JsonPair("position", item.position),
                        JsonPair("tagID", StringUtils2.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                val showAnalysis = Analysis("dlg_chooseremindtime", "show")
                val showMap = d.d.a.e()
                for (pair in showParams) {
                    showMap.put(pair.key, pair.value)
                }
                showAnalysis.param = showMap
                Analytics.report(showAnalysis)
                if (isFeedLoaded) {
                    val itemClickParams = arrayOf(
                            JsonPair("activeID", "${item.id}"),
                            JsonPair("firstTag", StringUtils2.join(item.commonTagIds.map { "$it" }, ",")),
                            JsonPair("series", "False"),
                            JsonPair("position", item.position),
                            JsonPair("tagID", StringUtils2.join(item.relatedCommonTagIds.map { "$it" }, ","))
                    )
                    val itemClickAnalysis = Analysis("dlg_chooseremindtime", "itemclick")
                    val itemClickMap = d.d.a.e()
                    for (pair in itemClickParams) {
                        itemClickMap.put(pair.key, pair.value)
                    }
                    itemClickAnalysis.param = itemClickMap
                    Analytics.report(itemClickAnalysis)
                }
            }
            submitRemind(item, false, remindTimes)
            if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
            }
        }
    }

    fun showRemindDialog(item: FeedItem, callback: ((Any?) -> Unit)? = null) {
        // Only a non-null callback replaces pendingCallback, so a call without one keeps the
        // earlier callback.
        if (callback != null) {
            pendingCallback = callback
        }
        // Dates precise only to year or month skip time computation and submit with null remind
        // times.
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
            addRemind(item, null)
            return
        }

        // When result.first is true, result.second must be non-null for the !! below. Otherwise
        // result.second holds the times to offer, and null or empty falls through to
        // addSpecialRemind.
        val result = remindHelper.computeRemindTimes(item)
        if (result.first) {
            // A fixed time list opens no dialog, so no dialog events are reported for this remind.
            hasPendingRefresh = false
            addRemind(item, result.second!!)
        } else {
            val times = result.second
            if (times == null || times.isEmpty()) {
                addSpecialRemind(item)
            } else {
                hasPendingRefresh = true
                val dialog = RemindTimeDialog.Companion.create(RemindTimeDialog.FeedTimeConfig(item.activityTime, null))
                dialog.remindCallback = object : RemindListener {
                    override fun onItemsSelected(list: ArrayList<Int>) {
                        addRemind(item, list)
                    }

                    override fun onConfirm() {
                        isFeedLoaded = true
                    }

                    override fun onCancel() {
                        doReportAddCancel(item)
                        // Clearing both flags on cancel stops a later remind from reporting dialog
                        // events that never happened.
                        hasPendingRefresh = false
                        isFeedLoaded = false
                    }
                }
                dialog.show(supportFragmentManager, "remindTimeSelectDialog")
            }
        }
    }

    fun showSpecialDialog(item: FeedItem, callback: ((Any?) -> Unit)? = null) {
        if (callback != null) {
            pendingCallback = callback
        }
        // The picked time goes to AllFutureH5ArticleTimeListener together with this activity and
        // the item.
        TimePickerDialog2.newInstance().also {
            it.callback = AllFutureH5ArticleTimeListener(this, item)
        }.also {
            it.show(supportFragmentManager, "special_dialog")
        }
    }

    companion object {
        private val OPEN_GUESS_REQUEST = 17

        @JvmStatic
        fun actionStart(starter: ActivityHost, id: Long, pageType: String, channelType: String?, isAnchorComment: Int, auditStatus: String?) {
            // "topBoard" passes the board id as categoryId as well, and the selected location's id
            // as regionId. Red packet pages open with the toolbar hidden. Any other type opens the
            // path named by pageType.
            when (pageType) {
                "board" -> actionStartList(starter.context, channelType, id)
                "boardCollection" -> actionStartCollection(starter.context, id, channelType)
                "topBoard" -> actionStartTopCollection(starter.context, id, channelType, id.toString(), LocationManager.getInstance().selectedLocation.id.toString())
                "redPacket", "redPacketIncome" -> actionStartWithoutArticle(starter.context, pageType, false)
                else -> actionStartDetailAnchor(starter.context, pageType, channelType, id, isAnchorComment, auditStatus)
            }
        }

        @JvmStatic
        fun actionStart(starter: ActivityHost, url: String, s: String?) {
            val intent = Intent(starter.context, AllFutureH5ArticleActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("intent_param_1", s)
            starter.startActivity(intent)
        }

        @JvmStatic
        fun actionStartCollection(context: Context, id: Long, channelType: String?) {
            // Opens AllFutureH5Activity rather than this activity, with the toolbar hidden. A null
            // channelType is written into the query as the text "null".
            val intent = Intent(context, AllFutureH5Activity::class.java)
            intent.putExtra("url", "${BaseUrlManager.getInstance().baseUrl()}/boardCollection?id=$id&type=COLLECTION&channelType=$channelType")
            intent.putExtra("showToolbar", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartDetailWithInfo(context: Context, id: Long, s: String?, s2: String?, isAnchorComment: Int, auditStatus: String?) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java).also {
                // For id 42 and isAnchorComment 1 this gives baseUrl +
                // "/detail?id=42&isAnchorComment=1". "&type=" and "&auditStatus=" are appended
                // only when non-null.
                var url = BaseUrlManager.getInstance().baseUrl() + "/detail?id=" + id + "&isAnchorComment=" + isAnchorComment
                if (s2 != null) {
                    url += "&type=" + s2
                }
                if (auditStatus != null) {
                    url += "&auditStatus=" + auditStatus
                }
                it.putExtra("url", url)
                s?.let { t ->
                    it.putExtra("intent_param_1", t)
                }
                it.putExtra("intent_param_2", id)
                // The intent_param_3 flag is added only when checkFeedDetailTemplate accepts s2.
                if (checkFeedDetailTemplate(s2)) {
                    it.putExtra("intent_param_3", true)
                }
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartDetailAnchor(context: Context, pageType: String, channelType: String?, id: Long, isAnchorComment: Int, auditStatus: String?) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java).also {
                // The path is pageType itself. For example, "activity", id 42 and isAnchorComment
                // 0 give baseUrl + "/activity?id=42&isAnchorComment=0".
                var url = BaseUrlManager.getInstance().baseUrl() + "/" + pageType + "?id=" + id + "&isAnchorComment=" + isAnchorComment
                if (channelType != null) {
                    url += "&type=" + channelType
                }
                if (auditStatus != null) {
                    url += "&auditStatus=" + auditStatus
                }
                it.putExtra("url", url)
                // Here the id and the template flag are both added only when the template check
                // passes.
                if (checkFeedDetailTemplate(channelType)) {
                    it.putExtra("intent_param_2", id)
                    it.putExtra("intent_param_3", true)
                }
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartList(context: Context, type: String?, boardId: Long, index: Int = 0) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java)
            intent.putExtra("url", "${BaseUrlManager.getInstance().baseUrl()}/list?id=$boardId&type=$type")
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartTopCollection(context: Context, boardId: Long, type: String?, categoryId: String?, regionId: String?) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            val builder = StringBuilder()
            // StringBuilder writes null arguments as "null". When called from actionStart with
            // board id 5, this gives "/topBoard?id=5&categoryId=5&regionId=...".
            builder.append(BaseUrlManager.getInstance().baseUrl())
                    .append("/topBoard?id=")
                    .append(boardId)
                    .append("&categoryId=")
                    .append(categoryId)
                    .append("&regionId=")
                    .append(regionId)
                    .append("&channelType=")
                    .append(type)
            intent.putExtra("url", builder.toString())
            intent.putExtra("showToolbar", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartWithoutArticle(context: Context, path: String, showNavigationBar: Boolean) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            intent.putExtra("url", BaseUrlManager.getInstance().baseUrl() + "/" + path)
            intent.putExtra("showToolbar", showNavigationBar)
            context.startActivity(intent)
        }

    }
}
