/*
 * A feed card's footer holds share, comment and like buttons. `bind` fills in their counts and
 * selected states and attaches click handlers. Each click first logs an analytics event with the
 * page name, the event type and the bound item's id. Comment and like then call lambdas set by the
 * caller. Share builds title, text and image from the item's socialType, may first fetch a video
 * thumbnail bitmap behind a loading dialog, and then opens a share popup.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.page.Analytics
import app.page.JsonPair
import app.share.ShareAction
import app.share.ShareListener
import app.share.SharePopupBuilder
import app.share.popup.mini.ShareContent
import app.share.popup.mini.ShareMedia
import app.social.feed.model.SocialFeedInfo
import app.util.ResourceUtils as ResUtils
import app.util.StringUtils
import app.util4.AppUtils2
import app.util6.CommonUtils
import allfuture.profile.dialog.LoadingDialogFragment
import card.playimage.PlayIconBitmapListener
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.alibaba.fastjson.JSONObject as e
import kotlinx.android.synthetic.main.layout_card_footer.view.*

class CardFooterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    // Set only by `bind`. `reportEvent` reads `item.id` from here, so events always report the
    // most recently bound item.
    private lateinit var item: SocialFeedInfo

    init {
        // Attaching the layout to this view lets the synthetic `bt_share`, `bt_comment` and
        // `bt_like` references find its children.
        CommonUtils.inflateView(this, R.layout.layout_card_footer, true)
    }

    // Read when a share popup is built, not when `bind` runs, so a listener set after binding
    // still takes effect.
    var shareListener: ShareListener? = null

    var commentClickListener: (() -> Unit)? = null

    var likeClickListener: (() -> Unit)? = null

    // Sent as "position" in analytics and in the share entry. When it is null or empty,
    // `reportEvent` sends nothing.
    var pageName: String? = null

    // Safe to call again for a reused view: it replaces all three click listeners and resets share
    // and comment to unselected. The like button's selected state follows `data.isLike`.
    fun bind(data: SocialFeedInfo) {
        item = data

        bt_share.isSelected = false
        bt_share.setCountText(data.transmitNum, ResUtils.getString(R.string.share))
        // A new listener is made on each bind so the share content comes from this item.
        bt_share.setOnClickListener(ShareClickListener(this, data))

        bt_comment.isSelected = false
        bt_comment.setCountText(data.commentNum, ResUtils.getString(R.string.comment_str))
        bt_comment.setOnClickListener {
            reportEvent(this, "comment")
            commentClickListener?.invoke()
        }

        bt_like.setCountText(data.likeNum, ResUtils.getString(R.string.like_str))
        bt_like.isSelected = data.isLike
        bt_like.setOnClickListener {
            reportEvent(this, "support")
            likeClickListener?.invoke()
        }
    }

    // Works out share text and image for the item, then opens the popup either at once or after a
    // thumbnail bitmap loads.
    class ShareClickListener(private val cardFooterView: CardFooterView, private val data: SocialFeedInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            reportEvent(cardFooterView, "share")

            var shareTitle: String
            var shareContent: String
            var imageUrl: String? = null
            var bitmap: Bitmap? = null
            var icon = 0

            // For expert and guess items, the title falls back from `title` to `summary` to a
            // fixed resource string. The body falls back from `summary` to that same string, and
            // the first image's URL is used.
            when(data.socialType) {
                "expert" -> {
                    shareTitle = AppUtils2.replaceIfEmpty(data.title, data.summary)
                    shareTitle = AppUtils2.replaceIfEmpty(shareTitle, ResUtils.getString(R.string.all_future_predicate_future))
                    shareContent = AppUtils2.replaceIfEmpty(data.summary, ResUtils.getString(R.string.all_future_predicate_future))
                    imageUrl = data.images?.getOrNull(0)?.url
                    icon = R.drawable.all_future_expert_share_icon
                }
                "guess" -> {
                    shareTitle = AppUtils2.replaceIfEmpty(data.title, data.summary)
                    shareTitle = AppUtils2.replaceIfEmpty(shareTitle, ResUtils.getString(R.string.all_future_circle_could_you_guess_it))
                    shareContent = AppUtils2.replaceIfEmpty(data.summary, ResUtils.getString(R.string.all_future_circle_could_you_guess_it))
                    imageUrl = data.images?.getOrNull(0)?.url
                    icon = R.drawable.all_future_guess_share_icon
                }
                "circle" -> {
                    // Circle items keep `icon` at 0. With no title but a summary, the summary
                    // becomes the title and the body is the formatted author-and-circle-names
                    // string. With neither, the title is also built from the author's name.
                    if (!data.title.isNullOrEmpty()) {
                        shareTitle = data.title
                        shareContent = AppUtils2.replaceIfEmpty(data.summary, ResUtils.getFormattedString(R.string.all_future_circle_share_summary, data.authorInfo.username, StringUtils.join(data.circles?.map { it.name }, ",")))
                    } else if (!data.summary.isNullOrEmpty()) {
                        shareTitle = data.summary
                        shareContent = ResUtils.getFormattedString(R.string.all_future_circle_share_summary, data.authorInfo.username, StringUtils.join(data.circles?.map { it.name }, ","))
                    } else {
                        shareTitle = ResUtils.getFormattedString(R.string.all_future_look_comment, data.authorInfo.username)
                        shareContent = ResUtils.getFormattedString(R.string.all_future_circle_share_summary, data.authorInfo.username, StringUtils.join(data.circles?.map { it.name }, ","))
                    }
                    imageUrl = data.images?.getOrNull(0)?.url
                }
                else -> {
                    // Any other socialType shows a toast and returns before the share popup is
                    // built.
                    AppUtils2.showToast("错误的socialType，无法分享！")
                    return
                }
            }

            // Kept as a lambda so it can run now or from the bitmap callback. It reads `bitmap`
            // and `imageUrl` only when it runs, so later assignments to them count.
            val action = {
                val content = ShareContent.ShareContentBuilder(ShareContent.ShareType.WEB).apply {
                    link = data.transmitAction
                    title = shareTitle
                    setContent(shareContent)
                    // A loaded bitmap replaces the URL and the icon in the shared media.
                    media = if (bitmap == null) ShareMedia(null, imageUrl, icon) else ShareMedia(bitmap, null, 0)
                }.build();
                val shareAction = ShareAction(content);
                cardFooterView.shareListener?.run { shareAction.setShareListener(this) }
                val sharePopup = SharePopupBuilder(cardFooterView.context)
                sharePopup.addEntries(shareAction, "community_feed", "committeesharetool", "typeclick", JsonPair("position", cardFooterView.pageName))
                sharePopup.show()
            }

            val thumb = data.videos?.getOrNull(0)?.getThumb()
            if (thumb.isNullOrEmpty()) {
                // With no video thumbnail and no image URL, the author's cover URL is used, or an
                // empty string if that is missing too.
                imageUrl = AppUtils2.replaceIfEmpty(imageUrl, data.authorInfo?.cover?.url ?: "")
                action.invoke()
            } else {
                // When a thumbnail exists, the popup only opens from this callback, once the
                // bitmap has been delivered.
                getSquareImageWithPlayIcon(cardFooterView, data, {
                    bitmap = it
                    action.invoke()
                })
            }
        }
    }

    companion object {
        private fun reportEvent(view: CardFooterView, type: String) {
            val pageName = view.pageName
            val params = arrayOf(
                    JsonPair("position", pageName),
                    JsonPair("type", type),
                    JsonPair("ID", view.item.id.toString())
            )
            // The params are built every time, but nothing is reported without a page name.
            if (!pageName.isNullOrEmpty()) {
                val analysis = Analysis(pageName, "click")
                // `e` is the fastjson JSONObject alias; each pair is copied into it by key.
                val paramMap = e()
                for (param in params) {
                    paramMap[param.key] = param.value
                }
                analysis.setParam(paramMap)
                Analytics.AnalysisReporter.report(analysis)
            }
        }

        // Loads the first video thumbnail as a 148x148 bitmap while a loading dialog is shown.
        private fun getSquareImageWithPlayIcon(view: ViewGroup, data: SocialFeedInfo, onBitmapLoaded: (Bitmap) -> Unit) {
            // Returns without calling the callback when there is no first video or no thumbnail.
            val thumb = data.videos?.getOrNull(0)?.getThumb() ?: return
            val loadingDialog = LoadingDialogFragment()
            if (thumb.isNotEmpty()) {
                // Fails with a ClassCastException unless the view's context is a
                // FutureSupportActivity.
                loadingDialog.showLoading(view.context as FutureSupportActivity, true, null)
                // Preloading fetches the image with no target view. `PlayIconBitmapListener` gets
                // the callback and the dialog so it can hand over the bitmap and dismiss the
                // loading state.
                Glide.with(view)
                        .asBitmap()
                        .load(thumb)
                        .listener(PlayIconBitmapListener(onBitmapLoaded, loadingDialog))
                        .preload(148, 148)
            }
        }
    }
}
