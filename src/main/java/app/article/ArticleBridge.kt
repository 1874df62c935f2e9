/*
 * Handles named events that web page script sends through the bridge: each branch reads its JSON
 * payload and acts on the native screen hosting the page. handleEvent is the single entry point.
 * It casts the payload to a fastjson JSONObject, switches on the event name, and replies only when
 * a branch calls callBackToWeb with a value or a JSON string. Most branches first check the type
 * of the hosting fragment (h5Host or resolveHost()) or of its activity, and do nothing when no
 * case matches. Other effects leave through EventBus posts, dialogs, started activities, the share
 * popup and the analytics reporter.
 */
package app.article

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity
import com.brimemex.future.marble.moudle.allFuture.common.bean.H5BridgeOutPageItem
import com.brimemex.future.marble.moudle.allFuture.common.dialog.ActionSheetDialog
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureWebFragment
import com.brimemex.future.marble.moudle.allFuture.common.h5.GuessSelectActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import app.home.feed.CancelConfirmListener
import app.home.feed.FeedCardCallback
import app.home.feed.RemindWebFragment as HomeWebFragment
import app.home.feed.SeriesConfirmListener
import app.plan.arrangement.ArrangementResultFragment as PlanResultFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.miratix.ui.NodeInfoListActivity
import app.allfuture.common.paging.ImageInfo
import app.allfuture.common.paging.ItemPage
import app.allfuture.common.paging.MediaItem
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.TagInfo
import app.allfuture.common.paging.VideoInfo
import app.browse.image.BrowseImageBuilder
import app.city.search.CitySelectFragment
import app.mine.UserManager
import app.model.IdFlag
import app.remind2.RemindTimeDialog
import app.page.Analytics as AnalysisReporter
import app.router.UrlRouter
import app.share.DefaultShareListener
import app.share.ShareAction
import app.share.SharePopupBuilder
import app.social.feed.model.SocialFeedInfo
import app.social.feed.model.VoteCallback
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.webview.jsbridge.BaseH5Bridge
import org.greenrobot.eventbus.EventBus

/**
 * Bridge bound to one WebView and the AllFutureWebFragment that shows it. The fragment is kept as
 * an overriding property so every branch can reach its host fragment, its activity and its
 * context.
 */
class ArticleBridge(
    webView: WebView,
    override val webFragment: AllFutureWebFragment
) : BaseH5Bridge<JSONObject>(webView, webFragment) {

    /**
     * Dispatches one event. Some branches return early on missing fields without ever calling
     * callBackToWeb, so page code waiting for a reply gets none in those cases.
     */
    override fun handleEvent(event: String, payload: Any?, callBackToWeb: (Any?) -> Unit) {
        // The payload must be null or a JSONObject; any other non-null type makes this cast throw
        // before any branch runs.
        val data = payload as JSONObject?

        when (event) {
            "close" -> {
                // Closing depends on the host. A plan result fragment exits itself, a home web
                // fragment pops itself, and any other host finishes the whole activity.
                val contentHost = webFragment.h5Host
                when {
                    contentHost is PlanResultFragment -> {
                        contentHost.exitFragment()
                    }
                    contentHost is HomeWebFragment -> {
                        contentHost.pop()
                    }
                    else -> webFragment.activity?.finish()
                }
            }
            "showEmptyView" -> {
                val activity = webFragment.activity
                // Only the article activity has the empty-state layout, so the event is ignored
                // under any other activity.
                if (activity is AllFutureH5ArticleActivity) {
                    var emptyString = data?.getString("emptyString")

                    // Both views are looked up by id and forced non-null, so this branch requires
                    // the activity's layout to contain no_data and no_data_desc.
                    val noData = activity.findViewById<LinearLayout>(R.id.no_data)!!
                    noData.visibility = View.VISIBLE
                    // Without an emptyString the layout's existing description text stays as it
                    // is; only visibility changes.
                    if (emptyString != null) {
                        val noDataDesc = activity.findViewById<TextView>(R.id.no_data_desc)!!
                        noDataDesc.text = emptyString
                    }

                    // Restores the top bar's own styling once the page content is replaced by the
                    // empty view.
                    activity.restoreTopbarStyle()
                }
            }
            "websiteProperty" -> {
                //{"height":...}
                data?.getString("height")
            }
            "title" -> {
                //{"title":...}
                data?.getString("title")?.let { title ->
                    webFragment.resolveHost()?.setSubtitle(title)
                }
            }
            "getDetailData" -> {
                data?.let {
                    // Passes the whole payload object, not a copy of selected fields, to the
                    // resolved host.
                    webFragment.resolveHost()?.setParams(data)
                }
            }
            "loadFinish" -> {
                // The host is shown only when the page reports it has finished loading.
                webFragment.resolveHost()?.show()
            }
            "openWeb" -> {
                // Opens the given url in a new H5 activity started from this fragment; without a
                // url nothing happens.
                data?.getString("url")?.let { url ->
                    AllFutureH5Activity.actionStart(webFragment, url, null)
                }
            }
            "detailSpecialAction" -> {
                // Both type and the nested jsonString object are required; if either is missing
                // the handler returns with no reply.
                val type = data?.getString("type") ?: return
                val param = data.getJSONObject("jsonString") ?: return

                when (type) {
                    "star" -> {
                        (webFragment.activity as? AllFutureH5ArticleActivity)?.let {
                            // The like count moves one step toward the new state: with likeNum 10,
                            // isLike true gives 11 and isLike false gives 9. A missing isLike
                            // leaves the item untouched.
                            val hasLiked = param.getBoolean("isLike")
                            if (hasLiked != null) {
                                it.communityFeedItem?.isLike = hasLiked
                                it.communityFeedItem?.likeNum = if (hasLiked) {
                                    it.communityFeedItem!!.likeNum + 1
                                } else {
                                    it.communityFeedItem!!.likeNum - 1
                                }
                                // Refreshes the activity's like view first, then posts the like
                                // event so other screens learn of the change.
                                it.updateLikeView()
                                it.postLikeEvent()
                            }
                        }
                    }
                    "vote" -> {
                        try {
                            // Maps the param object onto VoteCallback and broadcasts it on
                            // EventBus. Mapping errors are caught and printed, so a bad vote
                            // payload never breaks event handling.
                            val voteObj = param.toJavaObject(VoteCallback::class.java)
                            if (voteObj != null) {
                                EventBus.getDefault().post(voteObj)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "follow" -> {
                        // Broadcasts the follow change as an IdFlag pairing the user id with the
                        // new follow state.
                        val userId = param.getLong("id")
                        val hasFollowed = param.getBoolean("hasFollowed")
                        EventBus.getDefault().post(
                            IdFlag(userId, hasFollowed)
                        )
                    }
                }
            }
            "planListAction" -> {
                (webFragment.h5Host as? PlanResultFragment)?.run {
                    // Replies with the plan fragment's paramsJson; under any other host the page
                    // gets no reply.
                    callBackToWeb(this.paramsJson)
                }
            }
            "toast" -> {
                // Shows the page-supplied text as a native toast; a missing content field is
                // ignored.
                data?.getString("content")?.let { content ->
                    AppUtils2.showToast(content)
                }
            }
            "trace" -> {
                // pageName and actionType are both required, and an empty pageName is dropped as
                // well. params is optional and attached only when present.
                val pageName = data?.getString("pageName") ?: return
                val actionType = data.getString("actionType") ?: return
                val params = data.getJSONObject("params")
                if (pageName.isEmpty()) return
                val analysis = Analysis(pageName, actionType)
                params?.let { analysis.param = it }
                AnalysisReporter.report(analysis)
            }
            "getContent" -> {
                when {
                    else -> {
                        // Replies with the resolved host's title, or with null when no host
                        // resolves.
                        val title = webFragment.resolveHost()?.title
                        callBackToWeb(title)
                    }
                }
            }
            "mediumPreview" -> {
                // {"selectedIndex":..., "mediumlist":[{"mediumType":..., "mediumURL":...}, ...]}
                val position = data?.getString("selectedIndex")?.let { data.getString("selectedIndex").toInt() } ?: 0

                val mediumUrlList = data?.get("mediumlist")
                // mediumlist may arrive as a JSONArray, as a JSON string parsed here, or as
                // another object converted with JSON.toJSON and cast. A missing list yields null
                // and nothing opens.
                val mediumList = (if ( mediumUrlList is JSONArray) mediumUrlList else if (mediumUrlList is String) JSON.parseArray(mediumUrlList) else  JSON.toJSON(mediumUrlList) as JSONArray?)

                if (mediumList != null) {
                    val localList = ArrayList<MediaItem>()

                    // Each element is treated as a JSONObject holding mediumType and mediumURL.
                    val paramList: List<JSONObject> =  mediumList.toArray().toList() as List<JSONObject>

                    paramList.forEach {
                        val mediaItem = MediaItem()
                        mediaItem.type = it.getString("mediumType")
                        // Only the exact type "video" fills the video slot; every other type,
                        // including a missing one, is shown as an image with the same URL.
                        if (mediaItem.type == "video") {
                            mediaItem.video = VideoInfo()
                            mediaItem.video.url = it.getString("mediumURL")
                        } else {
                            mediaItem.image = ImageInfo()
                            mediaItem.image.url = it.getString("mediumURL")
                        }
                        localList.add(mediaItem)
                    }
                    // Opens the media viewer at the chosen position. For example, selectedIndex
                    // "1" over an image and a video opens on the video.
                    MediaWatchActivity.actionStart(webFragment.context, position, localList)
                }
            }
            "dealRemind" -> {
                // type and the content object are required. position is copied onto the item as it
                // arrives, even when null.
                val type = data?.getString("type") ?: return
                data.getString("kindID")
                val position = data.getString("position")
                val contentMap = data.getJSONObject("content") ?: return
                // Maps the page's content map onto a FeedItem, which every later remind branch
                // reads.
                val itemData = contentMap.toJavaObject(FeedItem::class.java)
                itemData.position = position

                // Remind handling splits on the host. A home web fragment runs the full flow here,
                // while H5 activities delegate to their own remind methods.
                when (val host = webFragment.h5Host) {
                    is HomeWebFragment -> {
                        // An item whose end time is already past is refused with a toast, unless
                        // its accuracy is YEAR_LONG, which skips the time check.
                        if (!itemData.activityTime.isAccuracy("YEAR_LONG") && itemData.activityTime.endTimeMillis < System.currentTimeMillis()) {
                            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_overdue))
                            return
                        }
                        // Removal only asks for confirmation here. The actual cancel and the reply
                        // to the page come from the dialog's listener, which is given
                        // callBackToWeb.
                        if (type == "remove") {
                            // Builds a one-entry page describing the remind to cancel, keyed by
                            // activity id, channel, remind id and group id, with a NORMAL remind
                            // type.
                            val cancelItemPage = ItemPage().also {
                                it.list = listOf(RemindBase().apply {
                                    this.activityId = itemData.id
                                    this.channelCode = itemData.channelCode
                                    this.remindType = "NORMAL"
                                    this.remindId = itemData.remindId
                                    this.groupId = itemData.relateId
                                })
                            }

                            // Items with related reminds get a series dialog, whose third button
                            // cancels only this one. Plain items get a cancel and confirm dialog.
                            // Both pass title texts and the item title through numbered bundle
                            // keys.
                            val dialog = if (itemData.isHasRemindRelated) {
                                val listener = SeriesConfirmListener(host, cancelItemPage, itemData, callBackToWeb)
                                CommonDialogFragment().also {
                                    val bundle = Bundle()
                                    bundle.putString("intent_param_1", host.getString(R.string.all_future_cancel_series_remind))
                                    bundle.putString("intent_param_2", itemData.title)
                                    bundle.putString("intent_param_3", host.getString(R.string.all_future_cancel_this_only))
                                    bundle.putString("intent_param_4", host.getString(R.string.confirm))
                                    bundle.putBoolean("intent_param_5", false)
                                    it.arguments = bundle
                                    it.clickListener = listener
                                }
                            } else {
                                val cancelDialogListener = CancelConfirmListener(host, itemData, cancelItemPage, callBackToWeb)
                                CommonDialogFragment().also {
                                    val bundle = Bundle()
                                    bundle.putString("intent_param_1", host.getString(R.string.all_future_cancel_remind_title))
                                    bundle.putString("intent_param_2", itemData.title)
                                    bundle.putString("intent_param_3", host.getString(R.string.cancel))
                                    bundle.putString("intent_param_4", host.getString(R.string.confirm))
                                    bundle.putBoolean("intent_param_5", false)
                                    it.arguments = bundle
                                    it.clickListener = cancelDialogListener
                                }
                            }

                            // The dialog is attached to the host's child fragment manager, so it
                            // belongs to the host fragment.
                            dialog.showDialog(host.childFragmentManager, "remove_dialog")
                            return
                        }

                        // Year, month and long-year accuracies go to the special dialog and end
                        // here, which means the time-computing path below handles only the
                        // remaining accuracies.
                        if (itemData.activityTime.isAccuracy("YEAR_LONG") || itemData.activityTime.isAccuracy(
                                "MONTH"
                            ) || itemData.activityTime.isAccuracy("YEAR")
                        ) {
                            host.showSpecialDialog(itemData, callBackToWeb)
                            return
                        }

                        // add to remind with callback
                        host.mOnResult = callBackToWeb
                        if (itemData.activityTime.isAccuracy("YEAR") || itemData.activityTime.isAccuracy(
                                "MONTH"
                            )) {
                            host.showRemindDialog(itemData, null)
                        } else {
                            // computeRemindTimes returns a flag and a list of times. A true flag
                            // shows the remind dialog with those times directly.
                            val times = host.remindManager.computeRemindTimes(itemData)
                            if (times.first) {
                                // Cleared so the host knows this add is not waiting for a time
                                // choice; it is set true on the picker path below.
                                host.remindOnlyPending = false
                                host.showRemindDialog(itemData, times.second)
                                return
                            }
                            // With no direct match but some candidate times, the user picks a time
                            // in RemindTimeDialog, and FeedCardCallback carries that choice back
                            // to the host.
                            if (times.second != null && times.second!!.isNotEmpty()) {
                                host.remindOnlyPending = true
                                val timeConfig = RemindTimeDialog.TimeConfig(itemData.activityTime, null)
                                val selectTimeDialog = RemindTimeDialog.Companion.create(timeConfig)
                                selectTimeDialog.callback = FeedCardCallback(host, itemData)
                                selectTimeDialog.show(host.childFragmentManager, "remindTimeSelectDialog")
                            } else {
                                // With no candidate times at all, the special dialog is shown
                                // without a callback; the page's callback was already stored on
                                // the host above.
                                host.showSpecialDialog(itemData, null)
                            }
                        }
                    }
                    else -> {
                        // Under a non-home host, only the two H5 activity types handle reminds;
                        // under any other activity the event does nothing.
                        when (val activity = webFragment.activity) {
                            is AllFutureH5ArticleActivity -> {
                                // Same overdue rule as above: past end time is refused unless the
                                // accuracy is YEAR_LONG.
                                if (!itemData.activityTime.isAccuracy("YEAR_LONG") && itemData.activityTime.endTimeMillis < System.currentTimeMillis()) {
                                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_overdue))
                                    return
                                }
                                if (type == "remove") {
                                    // Removal, special and normal adds are each handed to the
                                    // activity along with the page callback, which answers the
                                    // page.
                                    activity.showRemoveRemindDialog(itemData, callBackToWeb)
                                } else if (itemData.activityTime.isAccuracy("YEAR_LONG") || itemData.activityTime.isAccuracy(
                                        "MONTH"
                                    ) || itemData.activityTime.isAccuracy("YEAR")) {
                                    activity.showSpecialDialog(itemData, callBackToWeb)
                                } else {
                                    activity.showRemindDialog(itemData, callBackToWeb)
                                }
                            }
                            is AllFutureH5Activity -> {
                                // Same overdue rule for the plain H5 activity.
                                if (!itemData.activityTime.isAccuracy("YEAR_LONG") && itemData.activityTime.endTimeMillis < System.currentTimeMillis()) {
                                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_overdue))
                                    return
                                }
                                if (type == "remove") {
                                    // The plain H5 activity exposes separate remove, special-add
                                    // and add methods, chosen by the same rules as for the article
                                    // activity.
                                    activity.removeRemind(itemData, callBackToWeb)
                                } else if (itemData.activityTime.isAccuracy("YEAR_LONG") || itemData.activityTime.isAccuracy(
                                        "MONTH"
                                    ) || itemData.activityTime.isAccuracy("YEAR")) {
                                    activity.addSpecialRemind(itemData, callBackToWeb)
                                } else {
                                    activity.addRemind(itemData, callBackToWeb)
                                }
                            }
                        }
                    }
                }
            }
            "getUserInfo" -> {
                // isLogin reflects only whether a user info object exists; the id and the full
                // object are added only when logged in.
                val userInfo = UserManager.getInstance().getUserInfo()
                val result = JSONObject()
                result["isLogin"] = userInfo != null
                if (userInfo != null) {
                    result["userID"] = userInfo.id
                    result["userInfo"] = userInfo
                }
                // The reply is a JSON string, not an object.
                callBackToWeb(result.toJSONString())
            }
            "getStatusBarHeight" -> {
                val result = JSONObject()
                // Pixel offsets are divided by display density to give density-independent units.
                // For example, 72 px at density 3.0 gives 24.0. Under any other activity
                // statusHeight is left out of the reply.
                when (val activity = webFragment.activity) {
                    is AllFutureH5ArticleActivity -> {
                        val stHeight = activity.headerOffset.toFloat()
                        val maxHeight =
                            stHeight / activity.resources.displayMetrics.density
                        result["statusHeight"] = maxHeight
                    }
                    is AllFutureH5Activity -> {
                        val stHeight = activity.statusBarTop.toFloat()
                        val maxHeight =
                            stHeight / activity.resources.displayMetrics.density
                        result["statusHeight"] = maxHeight
                    }
                }
                // topBarHeight is always the fixed value 44 and is not measured.
                result["topBarHeight"] = 44
                callBackToWeb(result.toJSONString())
            }
            "openNative" -> {
                val url = data?.getString("url") ?: return
                val originUrl: Uri = Uri.parse(url)
                // A url that the router cannot resolve returns success false and opens nothing.
                val resolver = UrlRouter.route(url)
                val result = JSONObject()

                if (resolver == null) {
                    result["success"] = false
                    callBackToWeb(result.toJSONString())
                } else {
                    result["success"] = true
                    // The success reply is sent before the resolver navigates away, so the page
                    // receives it while it is still alive.
                    callBackToWeb(result.toJSONString())
                    resolver.handleExit(webFragment)
                }
            }
            "systemBrowserOpenLink" -> {
                // Hands the url to the fragment's system browser opener.
                data?.getString("url")?.let { webFragment.openBrowser(it) }
            }
            "showActionDialog" -> {
                // Every action dialog needs a payload; the type field selects the dialog.
                if (data == null) return
                when (data.getString("type")) {
                    "outPage" -> {
                        // rawData is a JSON array string of out-page items, and those items become
                        // the entries of the action sheet.
                        val content = JSON.parseArray(data.getString("rawData"), H5BridgeOutPageItem::class.java)

                        when (val activity = webFragment.activity) {
                            is AllFutureH5ArticleActivity -> {
                                // The sheet appears only under the article activity, with a cancel
                                // entry supplied separately; BroadcastActionListener handles the
                                // chosen item.
                                val dialogFragment =
                                    ActionSheetDialog.newInstance(content, H5BridgeOutPageItem(ResourceUtils.getString(R.string.cancel)))
                                dialogFragment.actionListener = BroadcastActionListener(activity, content)
                                dialogFragment.show(activity.supportFragmentManager, "")
                            }
                        }
                    }
                    "listSelect" -> {

                    }
                    "guess" -> {
                        val activityInfo = JSON.parseObject(data.getString("rawData"), SocialFeedInfo::class.java)
                        // param.selectedId is required and must parse as an int; it is passed to
                        // the picker as the preselected choice.
                        val selectedIndex = data.getJSONObject("param")!!.getString("selectedId")!!.toInt()

                        when (val activity = webFragment.activity) {
                            is AllFutureH5ArticleActivity -> {
                                val intent = Intent(activity.context, GuessSelectActivity::class.java)
                                intent.putExtra("intent_param_1", activityInfo)
                                intent.putExtra("intent_param_2", selectedIndex)
                                // The selection result returns through the article activity's
                                // onActivityResult under request code 17. The transition animation
                                // is overridden right after the start.
                                activity.startActivityForResult(intent, 17)
                                (activity.context as Activity).overridePendingTransition(
                                    R.anim.v_fragment_enter,
                                    R.anim.v_fragment_exit
                                )
                            }
                        }
                    }
                }
            }
            "imageShow" -> {
                // Opens the image browser for a single url, with the enter and exit transform
                // animations turned off.
                data?.getString("url")?.let { url ->
                    BrowseImageBuilder.from(webFragment)
                        .setNeedTransformIn(false)
                        .setNeedTransformOut(false)
                        .setUrls(url)
                        .start()
                }
            }
            "sharePic" -> {
                data?.getString("imgUrl")?.let { url ->
                    // 分享图片
                    val imgUrl = if (url.startsWith("http")) url else "https:$url"
                    // Glide loads the bitmap in the background with submit(), and
                    // ShareBitmapListener receives the result to carry out the share.
                    Glide.with(webFragment.requireActivity())
                        .asBitmap().load(imgUrl)
                        .listener(ShareBitmapListener(webFragment, imgUrl))
                        .submit()
                }
            }
            "changeRegion" -> {
                // 修改地区
                when (val contentHost = webFragment.h5Host) {
                    is HomeWebFragment -> {
                        // The page callback is stored on the home host so the city picker's
                        // result, under request code 102, can be sent back to the page. Under
                        // other hosts the event is ignored.
                        contentHost.mRegionResult = callBackToWeb
                        contentHost.startForResult(
                            CitySelectFragment.CitySelectFragmentFactory.newInstance(CitySelectFragment.Companion, 
                                false,
                                1
                            ), 102
                        )
                    }
                }
            }
            "varietyGuest" -> {
                data?.let {
                    // content is a JSON array string of tags, parsed into TagInfo objects before
                    // the node list opens.
                    val tags = JSON.parseArray(it.getString("content"), TagInfo::class.java)
                    NodeInfoListActivity.actionStart(webFragment.context, null, tags)
                }
            }
            "more" -> {
                when (val activity = webFragment.activity) {
                    is AllFutureH5Activity -> {
                        // Only the plain H5 activity shares, and it requires its shareData to be
                        // set.
                        val shareData = (activity).shareData!!
                        val shareObject = H5ShareBridge.buildShareObject(shareData)
                        val shareAction = ShareAction(shareObject)
                        val shareMedia = shareAction.shareMedia
                        // fall back to default share values when they are missing
                        if (shareMedia != null) {
                            // `?.isEmpty() != false` is true for both a null and an empty source,
                            // so either case is replaced by the default, and the same holds for
                            // extraKey.
                            if (shareMedia.source?.isEmpty() != false) shareMedia.source = "YOUR_MINI_PROGRAM_ID"
                            if (shareMedia.extraKey?.isEmpty() != false) shareMedia.extraKey =
                                "pages/activity-detail/activity-detail?id=null"
                        }
                        shareAction.setShareListener(object : DefaultShareListener() {})
                        val url = activity.intent.getStringExtra("url") ?: ""
                        // The popup type is chosen from the activity's launch url: any url
                        // containing "redPacket" shares as redPacket, and everything else,
                        // including a missing url, shares as board.
                        val shareType = if (url.contains("redPacket")) {
                            "redPacket"
                        } else {
                            "board"
                        }
                        val sharePopup = SharePopupBuilder(activity)
                        sharePopup.addEntries(shareAction, shareType, "board", null)
                        // Item clicks are given an empty handler, so the popup's own entries and
                        // the share listener do all the work.
                        sharePopup.itemClickListener = { }
                        sharePopup.show()

                    }

                }
            }
        }
    }
}
