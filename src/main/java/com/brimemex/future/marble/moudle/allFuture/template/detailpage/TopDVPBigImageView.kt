/*
 * A frame holding a center-cropped cover image with a 60dp play button centered on top, which is
 * shown only for video covers. The constructor works out contentHeight, the image height at full
 * screen width, which the owning item reads as its original height. init must be called afterwards
 * to load the picture and set the button's visibility.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.ResourceUtils
import app.allfuture.common.paging.CoverInfo
import app.richtext.dynamicheight.DynamicHeightHost
import app.richtext.dynamicheight.DynamicHeightItem
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import me.jessyan.autosize.utils.ScreenUtils

class TopDVPBigImageView(
    context: Context,
    private val media: CoverInfo,
    dynamicHeightViewPagerItemInterface: DynamicHeightItem
) :
    FrameLayout(context), DynamicHeightHost {

    private val imageView: ImageView
    private val videoBtn: ImageView
    private val dynamicHeightViewPagerItemInterface: DynamicHeightItem
    private var contentHeight = 0

    init {
        imageView = ImageView(context)
        videoBtn = ImageView(context)
        this.dynamicHeightViewPagerItemInterface = dynamicHeightViewPagerItemInterface
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        videoBtn.setImageResource(R.drawable.all_future_btn_play)
        val screenSize = ScreenUtils.getScreenSize(context)
        val screenW = screenSize[0]
        val mediaW = if (media.isVideo) media.video.width else media.image.width
        val mediaH = if (media.isVideo) media.video.height else media.image.height
        // Widths under 300 are raised to 300, which keeps the divisor above zero and gives narrow
        // media a lower height; for example, 100x200 media on a 1080 px screen yields 720 rather
        // than 2160.
        var w = if (mediaW < 300) 300 else mediaW
        //图片默认高度最小310dp，最大551.33dp
        contentHeight = mediaH * screenW / w
        contentHeight =
            if (contentHeight < ResourceUtils.dpToPxInt(310f)) ResourceUtils.dpToPxInt(310f).also {
                contentHeight = it
            } else contentHeight
        contentHeight =
            if (contentHeight > ResourceUtils.dpToPxInt(551.33f)) ResourceUtils.dpToPxInt(551.33f)
                .also { contentHeight = it } else contentHeight
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(
            videoBtn,
            LayoutParams(
                ResourceUtils.dpToPxInt(60f),
                ResourceUtils.dpToPxInt(60f),
                Gravity.CENTER
            )
        )
    }

    fun init() {
        // The placeholder color fills the view until the picture at media.imageUrl arrives;
        // imageUrl is used for video covers as well.
        Glide.with(context).load(media.imageUrl).placeholder(R.color.color_F7F7F7).into(imageView)
        videoBtn.visibility = if (media.isVideo) View.VISIBLE else View.GONE
    }

    override fun getDynamicHeightViewPagerItemInterface(): DynamicHeightItem {
        return dynamicHeightViewPagerItemInterface
    }

    fun getOriginContentHeight(): Int {
        return contentHeight
    }

    fun getResizeView(): ImageView {
        return imageView
    }

}
