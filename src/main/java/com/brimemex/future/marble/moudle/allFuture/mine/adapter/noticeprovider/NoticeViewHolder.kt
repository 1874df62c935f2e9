/*
 * Binds one notice row with three parts: another user's comment, the reader's own comment, and a
 * card for the related post. Each comment's content entries are sorted by type into a list of
 * image items, at most one video and one text string, and those results decide which views show.
 * The other user's comment spreads media across separate text, video and picture views. The own
 * comment folds everything into one text line, with a clickable tail that names the media. The
 * post card chooses its channel views, title and thumbnail from the social type string, and views
 * are shown by passing true to setGone.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity
import com.brimemex.future.marble.moudle.allFuture.mine.widget.ImageViewGroup
import com.brimemex.future.marble.moudle.allFuture.mine.widget.SpanBehindTextView as LimitTextView
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.MediaItem
import app.allfuture.common.paging.VideoInfo
import app.browse.image.BrowseImageBuilder
import app.collection.CollectionUtils
import app.media.model.MediaItem as ImageItem
import app.user.bean.CommentInfo
import app.user.bean.PostContent
import app.util.ResourceUtils as ResUtils
import app.util4.AppUtils2
import app.util6.CommonUtils

/**
 * Every view is looked up by resource id through getView, so the row layout has to contain the ids
 * used by whichever setters are called.
 */
class NoticeViewHolder(view: View) : BaseViewHolder2(view) {

    /**
     * Goes through the span-aware view's ellipsis setter rather than setText, so the id must
     * belong to that widget type.
     */
    fun setEllipsisText(id: Int, s: String) {
        getView<LimitTextView>(id).setEllipsisText(s)
    }

    fun setOtherComment(context: Context, otherComment: CommentInfo) {
        // A false commentStatus is treated as a deleted comment: media is hidden and a grey
        // placeholder line is shown instead.
        if (otherComment.commentStatus) {
            // The deleted branch turns this view grey, so the normal color is set again here;
            // otherwise a view that earlier showed a deleted comment would keep the grey.
            getView<TextView>(R.id.tv_comments).setTextColor(ResUtils.getColor2(R.color.color_333333))
            if (otherComment.commentContent != null && otherComment.commentContent.size > 0) {
                val images = ArrayList<ImageItem>()
                var video: VideoInfo? = null
                var text: String? = null
                // Null entries and unknown types are skipped, and images accumulate in content
                // order. For TEXT and VIDEO only the last matching entry counts.
                for (content in otherComment.commentContent) {
                    if (content != null) {
                        when (content.type) {
                            "IMAGE" -> {
                                val imageItem = ImageItem()
                                imageItem.setLDUrl(content.url)
                                images.add(imageItem)
                            }
                            "TEXT" -> {
                                text = content.text
                            }
                            "VIDEO" -> {
                                // A later VIDEO entry replaces this one, and the duration is
                                // widened to Long for VideoInfo.
                                video = VideoInfo()
                                video!!.setThumb(content.thumb)
                                video!!.setDuration(content.duration.toLong())
                                video!!.setUrl(content.url)
                                video!!.setWidth(content.width)
                                video!!.setHeight(content.height)
                            }
                        }
                    }
                }
                // isEmpty covers both a missing TEXT entry (text still null) and an empty string,
                // and either one hides the text view.
                if (TextUtils.isEmpty(text)) {
                    setGone(R.id.tv_comments, false)
                } else {
                    setGone(R.id.tv_comments, true)
                    setEllipsisText(R.id.tv_comments, text!!)
                }
                if (video != null) {
                    setGone(R.id.video_group, true)
                    // The thumbnail is drawn with a gray placeholder while it loads.
                    Glide.with(context).load(video!!.thumb).placeholder(R.color.gray)
                        .into(getView<ImageView>(R.id.iv_video)!!)
                    // The listener captures this video and opens the watch screen at position 0 of
                    // a one-item list.
                    setOnClickListener(R.id.iv_video, View.OnClickListener {
                        val mediaItem = MediaItem()
                        mediaItem.setType("video")
                        mediaItem.setVideo(video)
                        MediaWatchActivity.actionStart(context, 0, CollectionUtils.singletonList(mediaItem))
                    })
                } else {
                    setGone(R.id.video_group, false)
                }
                if (images.size > 0) {
                    setGone(R.id.pic_group, true)
                    // The picture group receives the whole image list at once, in content order.
                    getView<ImageViewGroup>(R.id.pic_group).setImage(images)
                } else {
                    setGone(R.id.pic_group, false)
                }
            } else {
                // With null or empty content, all three views are hidden and the row shows no
                // comment body.
                setGone(R.id.video_group, false)
                setGone(R.id.pic_group, false)
                setGone(R.id.tv_comments, false)
            }
        } else {
            setGone(R.id.video_group, false)
            setGone(R.id.pic_group, false)
            setGone(R.id.tv_comments, true)
            getView<TextView>(R.id.tv_comments).setTextColor(ResUtils.getColor2(R.color.color_BBBBBB))
            setText(R.id.tv_comments, ResUtils.getString(R.string.notice_comment_deleted))
        }
    }

    fun setOwnComment(context: Context, ownComment: CommentInfo) {
        // One text view carries the label, the comment and the media tail. Its click listener is
        // replaced or cleared on every path.
        val limitTextView = getView<LimitTextView>(R.id.tv_mine_comments)!!
        if (ownComment.commentStatus) {
            limitTextView.setTextColor(ResUtils.getColor2(R.color.color_333333))
            var tail = ""
            val commentContent = ownComment.commentContent
            if (commentContent != null && ownComment.commentContent.size > 0) {
                val images = ArrayList<ImageItem>()
                var video: VideoInfo? = null
                // text starts as "" so the format string always gets a value; with no TEXT entry
                // the label shows an empty comment.
                var text = ""
                for (content in ownComment.commentContent) {
                    if (content != null) {
                        when (content.type) {
                            "IMAGE" -> {
                                val imageItem = ImageItem()
                                imageItem.setLDUrl(content.url)
                                images.add(imageItem)
                            }
                            "TEXT" -> {
                                text = content.text
                            }
                            "VIDEO" -> {
                                video = VideoInfo()
                                video!!.setThumb(content.thumb)
                                video!!.setDuration(content.duration.toLong())
                                video!!.setUrl(content.url)
                                video!!.setWidth(content.width)
                                video!!.setHeight(content.height)
                            }
                        }
                    }
                }
                // The tail names the attached media; a video takes precedence over images.
                if (video != null) {
                    tail = ResUtils.getString(R.string.notice_video)
                } else if (images.size > 0) {
                    if (images.size == 1) {
                        tail = ResUtils.getString(R.string.notice_image)
                    } else {
                        // The count is appended after the string, so three images give the
                        // notice_image_number text followed by "3".
                        tail = ResUtils.getString(R.string.notice_image_number) + images.size
                    }
                }
                if (tail.isEmpty()) {
                    // With no media, the line is just the formatted label, ellipsized.
                    limitTextView.setEllipsisText(ResUtils.getFormattedString(R.string.notice_my_comment, text))
                } else {
                    // The tail goes in as HTML with its own listener: a video opens the watch
                    // screen, otherwise the images open in the browser.
                    limitTextView.setHtmlText(ResUtils.getFormattedString(R.string.notice_my_comment, text), tail, View.OnClickListener {
                        if (video != null) {
                            val mediaItem = MediaItem()
                            mediaItem.setType("video")
                            mediaItem.setVideo(video)
                            MediaWatchActivity.actionStart(context, 0, CollectionUtils.singletonList(mediaItem))
                        } else if (images.size > 0) {
                            // The image browser is built from the context used as an Activity, is
                            // given all images, and has its transform-in turned off.
                            val activity = context as Activity
                            val browseImageBuilder = BrowseImageBuilder(activity)
                            browseImageBuilder.setImageInfos(images)
                            browseImageBuilder.setNeedTransformIn(false)
                            browseImageBuilder.start()
                        }
                    })
                }
                // This whole-view listener is set after the tail listener, so a tap on the line
                // outside the tail opens commentUrl through the scheme handler.
                limitTextView.setOnClickListener {
                    SchemeHandler.getInstance().handleLink(ownComment.commentUrl, true, SchemeHandler.FROM_OTHERS)
                }
            } else {
                // When there is no content, the label is shown with an empty comment, and this
                // branch clears the click listener.
                limitTextView.setText(ResUtils.getFormattedString(R.string.notice_my_comment, ""))
                limitTextView.setOnClickListener(null)
            }
        } else {
            // Deleted own comment: grey fixed text, and the listener is cleared so the line does
            // not link anywhere.
            limitTextView.setTextColor(ResUtils.getColor2(R.color.color_BBBBBB))
            limitTextView.setText(ResUtils.getString(R.string.notice_comment_deleted))
            limitTextView.setOnClickListener(null)
        }
    }

    fun setSocialInfo(postContent: PostContent?, context: Context, socialType: String?) {
        // A null post changes nothing, so the channel and title views keep whatever they showed
        // before.
        if (postContent != null) {
            if (socialType != null) {
                when (socialType) {
                    "ACTIVITY" -> {
                        // Activity post: its tag name goes in the channel text and its poster in
                        // the channel image, and the circle and video icons are hidden.
                        setGone(R.id.iv_circle, false)
                        setGone(R.id.tv_channel, true)
                        setGone(R.id.iv_channel, true)
                        setGone(R.id.iv_video_icon_channel, false)
                        setText(R.id.tv_channel, postContent.tagName)
                        val activityTitle = postContent.activityTitle
                        setEllipsisText(R.id.tv_title, activityTitle)
                        CommonUtils.getRequestManager(context).load(postContent.postUrl).placeholder(R.color.gray)
                            .into(getView<ImageView>(R.id.iv_channel)!!)
                        return
                    }
                    "CIRCLE", "EXPERT" -> {
                        // CIRCLE and EXPERT share the title and thumbnail logic and differ only in
                        // how the channel label is filled.
                        if (socialType == "CIRCLE") {
                            val circles = postContent.circles
                            if (circles != null && circles.size > 0) {
                                setGone(R.id.tv_channel, true)
                                setGone(R.id.iv_circle, true)
                                // Only the first circle is used. If that entry is null, the
                                // channel text is shown but not updated.
                                val circle = circles[0]
                                if (circle != null) {
                                    setText(R.id.tv_channel, AppUtils2.replaceIfEmpty(circle.name, ""))
                                }
                            } else {
                                setGone(R.id.iv_circle, false)
                                setGone(R.id.tv_channel, false)
                            }
                        } else {
                            // EXPERT hides the circle icon and labels the channel with the post's
                            // circleTitle.
                            setGone(R.id.iv_circle, false)
                            setGone(R.id.tv_channel, true)
                            setText(R.id.tv_channel, AppUtils2.replaceIfEmpty(postContent.circleTitle, ""))
                        }
                        // Title fallback order is article title, then article content, then an
                        // image-only label, then empty text, then a video-only label. For example,
                        // a post with no title or content, an empty imageUrl and a set videoUrl
                        // gets only_video.
                        if (!TextUtils.isEmpty(postContent.articleTitle)) {
                            val articleTitle = postContent.articleTitle
                            setEllipsisText(R.id.tv_title, articleTitle)
                        } else if (!TextUtils.isEmpty(postContent.articleContent)) {
                            val articleContent = postContent.articleContent
                            setEllipsisText(R.id.tv_title, articleContent)
                        } else if (!TextUtils.isEmpty(postContent.imageUrl)) {
                            setText(R.id.tv_title, ResUtils.getString(R.string.only_image))
                        } else if (TextUtils.isEmpty(postContent.videoUrl)) {
                            setText(R.id.tv_title, "")
                        } else {
                            setText(R.id.tv_title, ResUtils.getString(R.string.only_video))
                        }
                        // Image wins over video for the thumbnail. The image check tests for
                        // emptiness like the title checks above, while the video check tests for
                        // null.
                        if (!TextUtils.isEmpty(postContent.imageUrl)) {
                            setGone(R.id.iv_channel, true)
                            setGone(R.id.iv_video_icon_channel, false)
                            Glide.with(context).load(postContent.imageUrl).placeholder(R.color.gray)
                                .into(getView<ImageView>(R.id.iv_channel)!!)
                            return
                        }
                        if (postContent.videoUrl != null) {
                            setGone(R.id.iv_channel, true)
                            // The video icon is shown on top of the channel image to mark the
                            // thumbnail as coming from a video.
                            setGone(R.id.iv_video_icon_channel, true)
                            Glide.with(context).load(postContent.videoUrl).placeholder(R.color.gray)
                                .into(getView<ImageView>(R.id.iv_channel)!!)
                            return
                        }
                        // No image or video: both the channel image and its video icon are hidden.
                        setGone(R.id.iv_channel, false)
                        setGone(R.id.iv_video_icon_channel, false)
                        return
                    }
                    "GUESS" -> {
                        // Guess post: all channel views are hidden, and the title is the guess
                        // title inserted into the guess_title format.
                        setGone(R.id.iv_circle, false)
                        setGone(R.id.iv_channel, false)
                        setGone(R.id.iv_video_icon_channel, false)
                        setGone(R.id.tv_channel, false)
                        val guessTitle = ResUtils.getFormattedString(R.string.guess_title, postContent.guessTitle)
                        setEllipsisText(R.id.tv_title, guessTitle)
                        return
                    }
                }
            }
            // Missing or unknown type: hide all channel views.
            setGone(R.id.iv_circle, false)
            setGone(R.id.iv_channel, false)
            setGone(R.id.iv_video_icon_channel, false)
            setGone(R.id.tv_channel, false)
        }
    }
}
