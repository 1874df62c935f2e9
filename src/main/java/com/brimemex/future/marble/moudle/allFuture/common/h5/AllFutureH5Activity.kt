/*
 * Hosts a web page inside a fragment and wraps it with native features. It changes the top bar's
 * style as the page scrolls, shows a share action once the page asks for one, and shows an error
 * view with a refresh button. Its main logic adds and removes reminders for feed items. These
 * flows pass through confirmation or time-picker dialogs, send analytics events, and report back
 * to an optional callback as a JSON string with a "flag" field. initData must set up remindHelper
 * and remindViewModel before any remind method runs. The flags yearLong, hasShown and itemClicked
 * are shared across one add flow and only change which analytics events are sent.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import app.util.ResourceUtils
import app.util.join
import app.base.fragment.ActivityHost
import app.allfuture.common.paging.ItemPage
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.RemindDetail
import app.article.ArticleView
import app.article.H5ShareBridge
import allfuture.profile.dialog.DateTimePickerDialog
import app.page.Analytics
import app.page.JsonPair
import app.user.bean.FollowRequestHolder
import app.remind.RemindInfo
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.remind2.RemindListener
import app.remind2.RemindTimeDialog
import app.share.ShareAction
import app.share.SharePopupBuilder
import app.webview.bean.PostParams
import app.webview.callback.WebPageFragment
import app.url.BaseUrlManager
import com.brimemex.future.marble.common.base.BaseActivity
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.webview.ui.ProgressWebView
import app.util4.AppUtils2
import kotlinx.android.synthetic.main.activity_all_future_h5.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.graphics.TintUtils
import app.util6.CommonUtils

/**
 * Serves as the share host, which records share data and shows the share icon. It also serves as
 * the ActivityHost and ArticleView. Of the ArticleView calls, only dismiss and getTopbarId do work
 * here.
 */
class AllFutureH5Activity : BaseActivity(), H5ShareBridge.ShareHost, ActivityHost,
    ArticleView {

    /**
     * Stores the optional "intent_param_1" extra and builds the remind helpers. It also wires two
     * LiveData observers to pendingCallback. A successful remind-time update answers with flag 1
     * plus the item list, and a failed save answers with flag 0.
     */
    override fun initData(bundle: Bundle?) {
        extraParam = intent?.getStringExtra("intent_param_1")
        remindHelper = RemindManager.create(this)
        remindViewModel = ViewModelProvider(this).get(RemindViewModel::class.java)
        // Paired with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this)
        // Example: if value.items is [a, b], the callback receives
        // {"flag":1,"content":{"list":[a,b]}}. With no pending callback, the emission is ignored.
        remindViewModel.remindTimeInfo.observe(this, Observer<RemindInfo> { value ->
            val result = pendingCallback
            if (result != null) {
                val json = JSONObject()
                json["flag"] = 1
                val content = JSONObject()
                content["list"] = value.items
                json["content"] = content
                result(json.toJSONString())
                // Clearing the field after the call means each stored callback is answered at most
                // once. Later emissions are skipped until addRemind or addSpecialRemind stores a
                // new callback.
                pendingCallback = null
            }
        })
        // The failure path answers the same pending callback with only {"flag":0} and then clears
        // it. So whichever LiveData fires first wins.
        remindViewModel.saveFailure.observe(this, Observer<RemindDetail> {
            val result = pendingCallback
            if (result != null) {
                val json = JSONObject()
                json["flag"] = 0
                result(json.toJSONString())
                pendingCallback = null
            }
        })
    }

    override fun getContentViewID(): Int =
        R.layout.activity_all_future_h5

    /**
     * Uses a transparent light status bar, applies the transparent top bar style, and puts a new
     * AllFutureWebFragment into the R.id.webfragment container. It then loads the "url" extra and
     * hooks scrolling, the refresh button and the toolbar visibility.
     */
    override fun initView(bundle: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        setTopbarTransparent()
        webFragment = AllFutureWebFragment()
        webFragment.matchParentHeight = true
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.webfragment, webFragment)
        transaction.commit()
        // A missing "url" extra is passed on as an empty string instead of null.
        webFragment.loadPage(intent.getStringExtra("url")?: "")

        // Switches styles at a scroll offset of 80dp converted to pixels. At density 3.0 that is
        // 240px, so scrollY 240 or more gives the white bar and 239 gives the transparent one.
        // Both style methods check transparentTopbar, so repeated scroll events do not re-tint the
        // views.
        webFragment.webView?.setOnScrollChangeListener(object : ProgressWebView.ScrollListener {
            override fun onScrollChanged2(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (scrollY >= ResourceUtils.dpToPxFloat(80f)) {
                    whiteTitle()
                } else {
                    setTopbarTransparent()
                }
            }
        })

        // Undoes dismiss(): it hides the error view, shows the web view again and reloads the
        // page.
        btn_refresh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                net_error.visibility = View.GONE
                webFragment.webView?.visibility = View.VISIBLE
                webFragment.reloadPage()
            }
        })
        // The toolbar is shown unless the caller passed "showToolbar" = false.
        val showToolbar = intent.getBooleanExtra("showToolbar", true)
        AppUtils2.setVisibleOrGone(topbar, showToolbar)
    }

    /**
     * Applies the opaque style only when the bar is currently transparent. It sets a white
     * background, black icons and title, and a light status bar. The flag flip keeps it a one-time
     * change until setTopbarTransparent runs again.
     */
    private fun whiteTitle() {
        if(transparentTopbar){
            transparentTopbar = false
            topbar.setBackgroundColor(Color.WHITE)
            TintUtils.applyTint(
                topbar.getImg_left(),
                ColorStateList.valueOf(Color.BLACK)
            )
            TintUtils.applyTint(
                topbar.getImg_right(),
                ColorStateList.valueOf(Color.BLACK)
            )
            topbar.getTv_mainTitle().setTextColor(Color.BLACK)
            CommonUtils.setLightStatusBar(window)
        }
    }

    /**
     * The early return skips the work when the bar is already transparent. Because
     * transparentTopbar starts false, the first call from initView always applies the
     * white-on-transparent style and clears the light status bar.
     */
    fun setTopbarTransparent() {
        if (transparentTopbar) {
            return
        }
        transparentTopbar = true
        topbar.setBackgroundColor(Color.TRANSPARENT)
        TintUtils.applyTint(
            topbar.getImg_left(),
            ColorStateList.valueOf(Color.WHITE)
        )
        TintUtils.applyTint(
            topbar.getImg_right(),
            ColorStateList.valueOf(Color.WHITE)
        )
        topbar.getTv_mainTitle().setTextColor(Color.WHITE)
        CommonUtils.clearLightStatusBar(window)
    }

    /**
     * Builds the share content from shareData, which onShareRequested stores. That is also where
     * the share icon is added to the top bar, so this click handler expects that call to have
     * happened. Platforms are added with the labels "H5" and "detailShare".
     */
    override fun onRightClick() {
        val content = H5ShareBridge.buildShareObject(shareData!!)
        val popup = SharePopupBuilder(this)
        popup.addPlatforms(ShareAction(content), "H5", "detailShare")
        popup.show()
    }

    override fun setParams(p: JSONObject?) {
    }

    override fun show() {
    }

    override fun setSubtitle(subtitle: CharSequence?) {

    }

    override fun setDuration(duration: Long) {
        TODO("Not yet implemented")
    }

    override fun getTopbarId(): Int = R.id.topbar

    /**
     * Called when the page asks to share. It keeps the params for onRightClick and puts the share
     * drawable on the top bar's right button.
     */
    override fun onShareRequested(data: PostParams, sourceWebFragment: WebPageFragment) {
        shareData = data
        topbar.setRightImage(resources.getDrawable(R.drawable.all_future_icon_share, theme))
    }

    /**
     * Set only by onShareRequested and read by onRightClick.
     */
    var shareData: PostParams? = null

    /**
     * Returns the "intent_param_1" extra captured in initData. Depending on the launcher, that is
     * a title, a draft string or extra detail info, or null.
     */
    fun getPageExtra(): String? = extraParam

    /**
     * Plays the left_in/right_out transition after the normal back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    /**
     * Read by the add-remind analytics to decide whether time-dialog events are sent. saveRemind
     * resets it to false.
     */
    var yearLong = false
    /**
     * True only while the remind-time dialog from addRemind is part of the current flow. Reset on
     * dialog cancel, on the direct "normal" path and in saveRemind.
     */
    private var hasShown = false
    /**
     * Set when the time dialog is confirmed and cleared when it is cancelled. It decides whether
     * "itemclick" events are reported.
     */
    var itemClicked = false
    /**
     * Callback from the web side that waits for a remind result. Filled by
     * addRemind/addSpecialRemind and cleared by the initData observers after one answer.
     */
    private var pendingCallback: ((Any) -> Unit)? = null

    lateinit var remindViewModel: RemindViewModel

    private lateinit var remindHelper: RemindManager

    private var extraParam: String? = null

    lateinit var webFragment: AllFutureWebFragment

    /**
     * Starts false so that the first setTopbarTransparent call is not skipped.
     */
    private var transparentTopbar = false

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the page on a FollowRequestHolder event only while the activity is below RESUMED,
     * for example when stopped behind another screen. A resumed page is not reloaded.
     */
    @Subscribe
    fun onEvent(action: FollowRequestHolder) {
        if (lifecycle.currentState < Lifecycle.State.RESUMED) {
            webFragment.reloadPage()
        }
    }

    /**
     * Shows the network error view and hides the web view. btn_refresh reverses both.
     */
    override fun dismiss() {
        net_error.visibility = View.VISIBLE
        //网络错误 隐藏 webView
        webFragment.webView?.visibility = View.GONE
    }

    /**
     * Removes one item's reminder after a confirmation dialog. The request carries a single
     * RemindBase. Which dialog appears depends on item.isHasRemindRelated. The result callback
     * gets {"flag":1} only on the confirm buttons, right after the request is sent and before the
     * server replies.
     */
    fun removeRemind(
        item: FeedItem,
        result: ((Any) -> Unit)? = null
    ) {
        val itemPage = ItemPage()
        val remindBase = RemindBase()
        remindBase.activityId = item.id
        remindBase.channelCode = item.channelCode
        remindBase.remindType = "NORMAL"
        remindBase.remindId = item.remindId
        remindBase.groupId = item.relateId
        itemPage.list = listOf(remindBase)
        val fragment: CommonDialogFragment
        // In this branch the dialog's cancel button is labelled with all_future_cancel_this_only.
        // So both buttons remove something: confirm with series = true, cancel with series =
        // false.
        if (item.isHasRemindRelated) {
            val title = getString(R.string.all_future_cancel_series_remind)
            val subTitle = item.title
            val ok = getString(R.string.confirm)
            val cancel = getString(R.string.all_future_cancel_this_only)
            val listener = object : CommonDialogFragment.CommonDialogListener {
                override fun onConfirm() {
                    itemPage.series = true
                    doRemoveRemind(item, itemPage)
                    doReportRemovePath2(item)
                    if (result != null) {
                        val json = JSONObject()
                        json.put("flag", 1)
                        result.invoke(json.toJSONString())
                    }
                }

                // Removes only this item, and sends no answer to result.
                override fun onCancel() {
                    itemPage.series = false
                    doRemoveRemind(item, itemPage)
                    doReportRemovePath1(item)
                }
            }
            // Dialog argument keys: 1 is the title, 2 the subtitle, 3 the cancel label, 4 the
            // confirm label, and 5 is a boolean passed as false.
            fragment = CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("intent_param_1", title)
                    putString("intent_param_2", subTitle)
                    putString("intent_param_3", cancel)
                    putString("intent_param_4", ok)
                    putBoolean("intent_param_5", false)
                }
                this.listener = listener
            }
        } else {
            // Plain dialog: only confirm removes the reminder, and cancel just reports.
            val title = getString(R.string.all_future_cancel_remind_title)
            val subTitle = item.title
            val ok = getString(R.string.confirm)
            val cancel = getString(R.string.cancel)
            val listener = object : CommonDialogFragment.CommonDialogListener {
                override fun onConfirm() {
                    itemPage.series = false
                    doRemoveRemind(item, itemPage)
                    doReportRemovePath4(item)
                    if (result != null) {
                        val json = JSONObject()
                        json.put("flag", 1)
                        result.invoke(json.toJSONString())
                    }
                }

                // Nothing is removed on this path, and result is not called.
                override fun onCancel() {
                    doReportRemovePath3(item)
                }
            }
            fragment = CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("intent_param_1", title)
                    putString("intent_param_2", subTitle)
                    putString("intent_param_3", cancel)
                    putString("intent_param_4", ok)
                    putBoolean("intent_param_5", false)
                }
                this.listener = listener
            }
        }
        // Both branches share the same tag, "remove_dialog".
        fragment.show(supportFragmentManager, "remove_dialog")
    }

    /**
     * Each remove-report method sends three events: the remind button's cancelclick, the dialog's
     * show, and the button the user pressed. Path1 is "only this" in the series dialog, Path2 is
     * confirm in the series dialog, Path3 is cancel in the plain dialog, and Path4 is confirm in
     * the plain dialog. Tag id lists are joined in base 10 with commas, so [3, 17] becomes "3,17".
     */
    private fun doReportRemovePath1(item: FeedItem) {
        Analytics.report(
            "remindbutton", "cancelclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是单个取消
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_seriescancelconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是单个取消
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_seriescancelconfirm", "onlythisclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是单个取消
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Same events as Path1, but with series "True" and "okclick" as the final click.
     */
    private fun doReportRemovePath2(item: FeedItem) {
        Analytics.report(
            "remindbutton", "cancelclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是多个取消
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_seriescancelconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是多个取消
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_seriescancelconfirm", "okclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是多个取消
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Uses the plain dialog's event name, dlg_cancelconfirm, and ends with its "cancelclick".
     */
    private fun doReportRemovePath3(item: FeedItem) {
        Analytics.report(
            "remindbutton", "cancelclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_cancelconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_cancelconfirm", "cancelclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Same as Path3 except that the last event is "okclick", for the plain dialog's confirm.
     */
    private fun doReportRemovePath4(item: FeedItem) {
        Analytics.report(
            "remindbutton", "cancelclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_cancelconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_cancelconfirm", "okclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Marks the item as having no reminder right away, without waiting for the view model's
     * result.
     */
    private fun doRemoveRemind(item: FeedItem, itemPage: ItemPage) {
        remindViewModel.removeRemind(itemPage)
        item.hasRemind = false
    }

    /**
     * Chooses how remind times are picked. Items timed only to the year or month go straight to
     * doAddRemind with no times. Otherwise computeRemindTimes returns a pair: a "normal" flag and
     * a list. Normal uses the list directly. No list, or an empty one, opens the free date-time
     * picker. Any other list opens the remind-time dialog.
     */
    fun addRemind(
        item: FeedItem,
        callback: ((Any) -> Unit)? = null
    ) {
        // A null callback leaves any earlier pending callback in place instead of clearing it.
        if (callback != null) {
            pendingCallback = callback
        }
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy(
                "MONTH"
            )
        ) {
            doAddRemind(item, null)
        } else {
            val (normal, recommendTimes) = remindHelper.computeRemindTimes(item)
            // On the normal path the list is asserted non-null. hasShown is reset because no
            // dialog is shown.
            if (normal) {
                hasShown = false
                doAddRemind(item, recommendTimes!!)
            } else if (recommendTimes == null || recommendTimes.isEmpty()) {
                addSpecialRemind(item)
            } else {
                // Marks that a time dialog is shown, so doAddRemind's analytics include the
                // dlg_chooseremindtime events.
                hasShown = true
                val config = RemindTimeDialog.TimeConfig(item.activityTime, null)
                val dialog = RemindTimeDialog.Companion.create(config)
                // onConfirm sets itemClicked, and cancel reports and then resets both flags.
                // onItemsSelected passes the chosen list straight to doAddRemind as the remind
                // times.
                dialog.callback = object : RemindListener {
                    override fun onCancel() {
                        doReportAddCancel(item)
                        //消失重置状态
                        hasShown = false
                        itemClicked = false
                    }

                    override fun onConfirm() {
                        itemClicked = true
                    }

                    override fun onItemsSelected(list: ArrayList<Int>) {
                        doAddRemind(item, list)
                    }
                }
                dialog.show(supportFragmentManager, "remindTimeSelectDialog")
            }
        }
    }

    /**
     * Lets the user pick the remind time first; AllFutureH5ActivityTimeListener keeps it as the
     * item's timeYearLong (asking once more when it lies after the event's end) and adds the remind.
     */
    fun addSpecialRemind(
        item: FeedItem,
        callback: ((Any) -> Unit)? = null) {
        if (callback != null) {
            pendingCallback = callback
        }
        // The picked time goes to AllFutureH5ActivityTimeListener together with this activity and
        // the item.
        val dialog = DateTimePickerDialog.Companion.newInstance(null, null)
        dialog.callback = AllFutureH5ActivityTimeListener(this, item)
        dialog.show(supportFragmentManager, "special_dialog")
    }

    /**
     * Saves directly as a single reminder when item.relateId <= 0 or item.isHasRemindRelated is
     * true. Otherwise it asks whether to remind for the whole group. For example, relateId 0 saves
     * at once, while relateId 42 with the flag false opens the "save_series" dialog.
     */
    fun doAddRemind(
        item: FeedItem,
        recommendTimes: List<Int>?
    ) {
        if (item.relateId <= 0 || item.isHasRemindRelated) {
            Analytics.report(
                "remindbutton", "addclick",
                JsonPair("activeID", "" + item.id),
                JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                //是添加单个提醒
                JsonPair("series", "False"),
                JsonPair("position", item.position),
                JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
            )

            // Time-dialog events are sent only when yearLong or hasShown is set, and "itemclick"
            // also needs itemClicked. These flags are read before saveRemind resets them.
            if (yearLong || hasShown) {
                Analytics.report(
                    "dlg_chooseremindtime", "show",
                    JsonPair("activeID", "" + item.id),
                    JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                    //是添加单个提醒
                    JsonPair("series", "False"),
                    JsonPair("position", item.position),
                    JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
                )
                if (itemClicked) {
                    Analytics.report(
                        "dlg_chooseremindtime", "itemclick",
                        JsonPair("activeID", "" + item.id),
                        JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                        //是添加单个提醒
                        JsonPair("series", "False"),
                        JsonPair("position", item.position),
                        JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
                    )
                }
            }


            // The toast comes after the save, and only for year- or month-accurate items, whose
            // timeCode is saved empty.
            saveRemind(item, false, recommendTimes)
            if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy(
                    "MONTH"
                )
            ) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
            }
        } else {
            val remindTitle = getString(R.string.all_future_remind_series_title)
            // Falls back to the item title when the item has no groupName.
            val remindSubTitle = item.groupName ?: item.title
            val cancel = getString(R.string.all_future_remind_current_only)
            val ok = ResourceUtils.getString(R.string.confirm)

            val listener = object : CommonDialogFragment.CommonDialogListener {
                // The cancel button, labelled all_future_remind_current_only, still saves a
                // reminder, but as a non-recurring one for this item.
                override fun onCancel() {
                    doReportAddPath1(item)
                    saveRemind(item, false, recommendTimes)
                    if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy(
                            "MONTH"
                        )
                    ) {
                        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
                    }
                }

                // Confirm saves a recurring reminder tied to item.relateId.
                override fun onConfirm() {
                    doReportAddPath2(item)
                    saveRemind(item, true, recommendTimes)
                }
            }
            CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("intent_param_1", remindTitle)
                    putString("intent_param_2", remindSubTitle)
                    putString("intent_param_3", cancel)
                    putString("intent_param_4", ok)
                    putBoolean("intent_param_5", false)
                }
                this.listener = listener
            }.show(supportFragmentManager, "save_series")
        }
    }

    /**
     * Reports choosing "only this" in the series-add dialog. It sends the same button and
     * time-dialog events as the direct path, then the dialog's show and onlythisclick, all with
     * series "False".
     */
    private fun doReportAddPath1(item: FeedItem) {
        Analytics.report(
            "remindbutton", "addclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加单个提醒
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )

        if (yearLong || hasShown) {
            Analytics.report(
                "dlg_chooseremindtime", "show",
                JsonPair("activeID", "" + item.id),
                JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                //是添加单个提醒
                JsonPair("series", "False"),
                JsonPair("position", item.position),
                JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
            )
            if (itemClicked) {
                Analytics.report(
                    "dlg_chooseremindtime", "itemclick",
                    JsonPair("activeID", "" + item.id),
                    JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                    //是添加单个提醒
                    JsonPair("series", "False"),
                    JsonPair("position", item.position),
                    JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
                )
            }
        }

        Analytics.report(
            "dlg_seriesaddconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加单个提醒
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )

        Analytics.report(
            "dlg_seriesaddconfirm", "onlythisclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加单个提醒
            JsonPair("series", "False"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Mirrors Path1 with series "True", ending with okclick for choosing the whole series.
     */
    private fun doReportAddPath2(item: FeedItem) {
        Analytics.report(
            "remindbutton", "addclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加多个提醒
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        if (yearLong || hasShown) {
            Analytics.report(
                "dlg_chooseremindtime", "show",
                JsonPair("activeID", "" + item.id),
                JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                //是添加多个提醒
                JsonPair("series", "True"),
                JsonPair("position", item.position),
                JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
            )
            if (itemClicked) {
                Analytics.report(
                    "dlg_chooseremindtime", "itemclick",
                    JsonPair("activeID", "" + item.id),
                    JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                    //是添加多个提醒
                    JsonPair("series", "True"),
                    JsonPair("position", item.position),
                    JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
                )
            }
        }
        Analytics.report(
            "dlg_seriesaddconfirm", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加多个提醒
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_seriesaddconfirm", "okclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            //是添加多个提醒
            JsonPair("series", "True"),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
    }

    /**
     * Sent when the remind-time dialog is cancelled. Unlike the other reports, it has no series
     * field. The final closeclick event carries no item fields.
     */
    fun doReportAddCancel(item: FeedItem) {
        Analytics.report(
            "remindbutton", "addclick",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        Analytics.report(
            "dlg_chooseremindtime", "show",
            JsonPair("activeID", "" + item.id),
            JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
            JsonPair("position", item.position),
            JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
        )
        if (itemClicked) {
            Analytics.report(
                "dlg_chooseremindtime", "itemclick",
                JsonPair("activeID", "" + item.id),
                JsonPair("firstTag", item.commonTagIds.map { it.toString(10) }.join(",")),
                JsonPair("position", item.position),
                JsonPair("tagID", item.relatedCommonTagIds.map { it.toString(10) }.join(","))
            )
        }
        Analytics.report("dlg_chooseremindtime", "closeclick")
    }

    /**
     * Builds and saves one RemindDetail, then updates the item locally. Year- or month-accurate
     * items always get an empty timeCode. Otherwise recommendTimes is used, or
     * item.defaultRemindTimes when recommendTimes is null. For example, a day-accurate item with
     * recommendTimes null is saved with its default times.
     */
    fun saveRemind(
        item: FeedItem,
        recurring: Boolean,
        recommendTimes: List<Int>? = null
    ) {
        val remindDetail = RemindDetail()
        remindDetail.activityId = item.id
        remindDetail.remindType = "NORMAL"
        // Only recurring saves set series and groupId. A non-recurring save leaves both at
        // RemindDetail's defaults.
        if (recurring) {
            remindDetail.series = true
            remindDetail.groupId = item.relateId
        }
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy(
                "MONTH"
            )
        ) {
            remindDetail.timeCode = emptyList()
        } else {
            if (recommendTimes == null) {
                remindDetail.timeCode = item.defaultRemindTimes
            } else {
                remindDetail.timeCode = recommendTimes
            }
        }
        remindDetail.channelCode = item.channelCode
        remindDetail.timeYearLong = item.timeYearLong
        remindViewModel.saveRemind(remindDetail)
        // The item is marked as reminded before the save result arrives. A failure is reported
        // only through the saveFailure observer.
        item.hasRemind = true
        item.timeCode = remindDetail.timeCode
        // Resets the analytics flags so that the next add flow starts from a clean state.
        yearLong = false
        hasShown = false
    }

    /**
     * Launchers for this activity. Each one passes the page address as the "url" extra. Some also
     * pass "intent_param_1", which initData stores as extraParam.
     */
    companion object {
        @JvmStatic
        fun actionStart1(
            context: Context,
            url: String
        ) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartDetail(
            context: Context,
            type: String,
            id: Int,
            source: Int
        ) {
            actionStartDetailWithInfo(context, type, id, source, null)
        }

        @JvmStatic
        fun actionStartDetailPreview(
            context: Context,
            type: String,
            trDraft: String?
        ) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            // Preview pages carry a type and auditStatus=DRAFT but no id. The draft string is
            // added only when it is non-null.
            val url = "${BaseUrlManager.getInstance().baseUrl}/detail?type=${type}&auditStatus=DRAFT"
            intent.putExtra("url", url)
            trDraft?.apply {
                intent.putExtra("intent_param_1", trDraft)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartDetailWithInfo(
            context: Context,
            type: String,
            id: Int,
            source: Int,
            extraInfo: String?
        ) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            // Example: id 5, type "x" and source 0 give baseUrl + "/detail?id=5&type=x&source=0".
            val url =
                "${BaseUrlManager.getInstance().baseUrl}/detail?id=${id}&type=${type}&source=${source}"
            intent.putExtra("url", url)
            extraInfo?.apply {
                intent.putExtra("intent_param_1", extraInfo)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartList(
            context: Context,
            type: String,
            id: Long,
            source: Int
        ) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            // List pages are addressed by id and type only.
            val url = "${BaseUrlManager.getInstance().baseUrl}/list?id=${id}&type=${type}"
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStart(
            starter: ActivityHost,
            url: String
        ) = actionStart(starter, url, null)

        /**
         * Always puts the title under "intent_param_1", even when it is null, so getPageExtra then
         * returns null.
         */
        @JvmStatic
        fun actionStart(
            starter: ActivityHost,
            url: String,
            title: String?
        ) {
            val intent = Intent(starter.context, AllFutureH5Activity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("intent_param_1", title)
            starter.startActivity(intent)
        }

        @JvmStatic
        fun actionStart(
            starter: ActivityHost,
            id: Int,
            pageType: String,
            channelType: String
        ) {
            // "detail" opens a detail page and "board" opens a list page, both with source 0. Any
            // other pageType starts nothing.
            when (pageType) {
                "detail" -> actionStartDetail(starter.context, channelType, id, 0)
                "board" -> actionStartList(starter.context, channelType, id.toLong(), 0)
            }
        }
    }

}
