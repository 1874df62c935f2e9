/*
 * Fills one news-feed card row from three kinds of data: a shared item, a business feed item or a
 * comment body. Each setter passes true to setGone for the views it fills and false for the views
 * it leaves out. setNewsContent and setBizContent both write the title, the channel label and one
 * thumbnail loaded through the request manager from CommonUtils. setCommentContent chooses between
 * one video, one image, several images or no media. Titles go through setEllipsisText, which reads
 * the target as the aliased SpanBehindTextView.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardVerticalImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo.CardVerticalVideoPlayView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo.CardVideoPlayView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.SpanBehindTextView as LimitTextView
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.util6.CommonUtils
import app.user.bean.FeedContent
import app.user.bean.ShareContent
import app.user.bean.VideoHolder
import app.player.core.VideoModel
import app.player.core.VideoPlayerController
import app.richeditor.model.CommentContent
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.ImageInfo
import card.imageclick.SingleImageClickListener
import card.imageclick.SingleVerticalImageClickListener
import org.greenrobot.eventbus.EventBus

class TidingViewHolder(view: View) : BaseViewHolder2(view) {
    /**
     * 分享内容
     */
    fun setNewsContent(content: ShareContent?, context: Context, newsType: String) {
        // A null content returns without touching any view.
        content?.let {
            // The title falls back in this order: title, then text, then a fixed string for
            // video-only or image-only content, then an empty string. For example, a null title
            // with empty text and a video set shows the only_video string.
            if (content.title.isNullOrEmpty()) {
                if (content.text.isNullOrEmpty()) {
                    if (content.video != null) {
                        setText(R.id.tv_title, ResourceUtils.getString(R.string.only_video))
                    } else if (content.picture != null) {
                        setText(R.id.tv_title, ResourceUtils.getString(R.string.only_image))
                    } else {
                        setText(R.id.tv_title, "")
                    }
                } else {
                    setEllipsisText(R.id.tv_title, content.text)
                }
            } else {
                setEllipsisText(R.id.tv_title, content.title)
            }
            // The picture view is flagged true first and set back to false only when there is
            // neither a video nor a picture. A video takes precedence, flags the video icon true
            // and is the value passed to the loader for the picture view.
            setGone(R.id.iv_item_pic, true)
            if (content.video != null) {
                setGone(R.id.iv_video_icon_channel, true)
                CommonUtils.getRequestManager(context)
                    .load(content.video)
                    .placeholder(R.color.gray)
                    .into(getView<ImageView>(R.id.iv_item_pic)!!)
            } else {
                setGone(R.id.iv_video_icon_channel, false)
                if (content.picture != null) {
                    CommonUtils.getRequestManager(context)
                        .load(content.picture)
                        .placeholder(R.color.gray)
                        .into(getView<ImageView>(R.id.iv_item_pic)!!)
                } else {
                    setGone(R.id.iv_item_pic, false)
                }
            }

            // The channel label is flagged true up front and reset to false only when there is
            // neither a circle nor a tag name.
            setGone(R.id.tv_channel, true)
            if (content.circles != null) {
                // The circle icon is flagged false for a circle with this one fixed name and true
                // for any other circle. With no circle it is flagged false as well.
                if (content.circles.name == "专家") {
                    setGone(R.id.iv_circle, false)
                } else {
                    setGone(R.id.iv_circle, true)
                }

                setText(
                    R.id.tv_channel,
                    AppUtils2.replaceIfEmpty(content.circles.name, "")
                )
            } else {
                setGone(R.id.iv_circle, false)
                // Only the first tag name is shown as the channel label.
                if (content.tagName != null && content.tagName.isNotEmpty()) {
                    setText(
                        R.id.tv_channel,
                        AppUtils2.replaceIfEmpty(content.tagName[0], "")
                    )
                } else {
                    setGone(R.id.tv_channel, false)
                }
            }
        }
    }

    /**
     * 资讯类型
     */
    fun setBizContent(content: FeedContent?, context: Context) {
        // Both icons are reset before the null check, so a null content still clears them.
        setGone(R.id.iv_circle, false)
        setGone(R.id.iv_video_icon_channel, false)
        content?.let {
            setEllipsisText(R.id.tv_title, AppUtils2.replaceIfEmpty(content.title, ""))
            if (!content.tagName.isNullOrEmpty()) {
                setGone(R.id.tv_channel, true)
                setText(
                    R.id.tv_channel,
                    AppUtils2.replaceIfEmpty(content.tagName[0], "")
                )
            } else {
                setGone(R.id.tv_channel, false)
            }
            var pic: ImageInfo? = null
            // Only the first IMAGE item in contentItems supplies the thumbnail, and later images
            // are ignored. With no items, or with no IMAGE item, the picture view is flagged
            // false.
            if (content.contentItems.isNullOrEmpty()) {
                setGone(R.id.iv_item_pic, false);
            } else {
                for (item in content.contentItems) {
                    if (item.type == "IMAGE") {
                        pic = ImageInfo()
                        pic.url = item.url
                        break
                    }
                }
                if (pic == null) {
                    setGone(R.id.iv_item_pic, false);
                } else {
                    setGone(R.id.iv_item_pic, true);
                    CommonUtils.getRequestManager(context)
                        .load(pic.url)
                        .placeholder(R.color.gray)
                        .into(getView<ImageView>(R.id.iv_item_pic)!!)
                }
            }
        }
    }

    /**
     * The view under viewId is read as the aliased SpanBehindTextView, which handles the ellipsis,
     * so the id must point at a view of that type.
     */
    fun setEllipsisText(viewId: Int, s: String) {
        val view = getView<LimitTextView>(viewId)
        view.setEllipsisText(s)
    }

    /**
     * 设置评论内容
     */
    fun setCommentContent(articleList: List<CommentContent>?, title: String? = null) {
        // With no items, only the title can appear in contentText, and the comment group is
        // flagged false.
        if (articleList.isNullOrEmpty()) {
            if (title.isNullOrEmpty()) {
                setGone(R.id.contentText, false)
            } else {
                setGone(R.id.contentText, true)
                setText(R.id.contentText, title)
            }
            setGone(R.id.comment_group, false)
        } else {
            setGone(R.id.comment_group, true)
            var content: CharSequence = ""
            val imageList = mutableListOf<ImageInfo>()
            var video: CommentContent? = null
            // Items are sorted by type. The last TEXT item's text wins, every IMAGE item becomes
            // an ImageInfo with its size, and the last VIDEO item is kept. Any other type is
            // skipped.
            for (item in articleList) {
                when (item.type) {
                    "TEXT" -> {
                        content = item.text
                    }
                    "IMAGE" -> {
                        val imageInfo = ImageInfo()
                        imageInfo.url = item.url
                        imageInfo.width = item.width
                        imageInfo.height = item.height
                        imageList.add(imageInfo)

                    }
                    "VIDEO" -> {
                        video = item
                    }
                }
            }
            // A non-empty title takes contentText in place of the body text. The body text shows
            // only when the title is null or empty.
            if (title.isNullOrEmpty()) {
                if (content.isNotEmpty()) {
                    setGone(R.id.contentText, true)
                    setText(R.id.contentText, content)
                } else {
                    setGone(R.id.contentText, false)
                }
            } else {
                setGone(R.id.contentText, true)
                setText(R.id.contentText, title)
            }
            // A video flags every image view false, so any images in the list are not shown next
            // to it.
            if (video != null) {
                setGone(R.id.imageView, false)
                setGone(R.id.verticalImageView, false)
                setGone(R.id.multiPic, false)
                // The model id joins the holder's position and the video URL. For example,
                // position 2 and the URL a.mp4 give 2a.mp4.
                val videoModel = VideoModel(position.toString() + video.url, video.url, video.thumb)
                videoModel.height = video.height
                // The duration is converted to Int with toInt.
                videoModel.videoLength = video.duration.toInt()
                videoModel.title = ""
                // Only a video that is strictly wider than tall uses the horizontal player. A
                // square video, such as 720 by 720, goes to the vertical player.
                if (video.width > video.height) {
                    setGone(R.id.videoView, true)
                    setGone(R.id.verticalVideoView, false)
                    val videoView = getView<CardVideoPlayView>(R.id.videoView)
                    videoView?.let {
                        val controlView = videoView.controlView
                        controlView?.let { videoViewData ->
                            videoViewData.setVideoModel(videoModel)
                            // A tap records the control view with VideoPlayerController and then
                            // posts a VideoHolder for this model on the default EventBus.
                            videoViewData.setOnClickListener {
                                VideoPlayerController.getInstance().pushHistory(videoViewData, true)
                                EventBus.getDefault().post(VideoHolder(videoModel))
                            }
                        }
                    }
                } else {
                    setGone(R.id.videoView, false)
                    setGone(R.id.verticalVideoView, true)
                    val videoView = getView<CardVerticalVideoPlayView>(R.id.verticalVideoView)
                    videoView?.let {
                        val controlView = videoView.controlView
                        controlView?.let { videoViewData ->
                            videoViewData.setVideoModel(videoModel)
                            videoViewData.setOnClickListener {
                                VideoPlayerController.getInstance().pushHistory(videoViewData, true)
                                EventBus.getDefault().post(VideoHolder(videoModel))
                            }
                        }

                    }
                }
            } else {
                setGone(R.id.videoView, false)
                setGone(R.id.verticalVideoView, false)
                // Without a video, two or more images go to MultiImageView and exactly one image
                // picks a view by orientation. With no images, all three image views are flagged
                // false.
                when {
                    imageList.size > 1 -> {
                        setGone(R.id.imageView, false)
                        setGone(R.id.verticalImageView, false)
                        setGone(R.id.multiPic, true)
                        getView<MultiImageView>(R.id.multiPic)?.setImages(imageList)
                    }
                    imageList.size == 1 -> {
                        setGone(R.id.multiPic, false)
                        // Orientation follows the same rule as the video. A 1080 by 720 image uses
                        // CardImageView, while a 720 by 1080 or a square image uses
                        // CardVerticalImageView.
                        if (imageList[0].width > imageList[0].height) {
                            setGone(R.id.imageView, true)
                            setGone(R.id.verticalImageView, false)
                            getView<CardImageView>(R.id.imageView)?.let { imageView ->
                                val url = imageList[0].url
                                CommonUtils.getRequestManager(imageView.context).asDrawable().load(url)
                                    .placeholder(R.color.gray)
                                    .into(imageView.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!)

                                // The image-count badge gets false because only one image is
                                // shown. A tap on the image hands the container view and the URL
                                // to SingleImageClickListener.
                                CommonUtils.setVisibleOrGone(imageView.findViewById<ConstraintLayout>(R.id.cl_img_num)!!, false)
                                imageView.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!
                                    .setOnClickListener(
                                        SingleImageClickListener(
                                            imageView,
                                            url
                                        )
                                    )
                            }
                        } else {
                            setGone(R.id.imageView, false)
                            setGone(R.id.verticalImageView, true)
                            getView<CardVerticalImageView>(R.id.verticalImageView)?.let { imageView ->
                                val url = imageList[0].url
                                CommonUtils.getRequestManager(imageView.context).asDrawable().load(url)
                                    .placeholder(R.color.gray)
                                    .into(imageView.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!)
                                // The vertical case matches the horizontal one, except that the
                                // tap goes to SingleVerticalImageClickListener.
                                CommonUtils.setVisibleOrGone(imageView.findViewById<ConstraintLayout>(R.id.cl_img_num)!!, false)
                                imageView.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!
                                    .setOnClickListener(
                                        SingleVerticalImageClickListener(
                                            imageView,
                                            url
                                        )
                                    )
                            }
                        }
                    }
                    else -> {
                        setGone(R.id.imageView, false)
                        setGone(R.id.verticalImageView, false)
                        setGone(R.id.multiPic, false)
                    }
                }
            }
        }
    }
}
