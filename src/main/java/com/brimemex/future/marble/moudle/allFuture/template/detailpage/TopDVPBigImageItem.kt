/*
 * Wraps one cover, image or video, as a page of a dynamic-height ViewPager and resizes its image
 * as the pager height changes. The TopDVPBigImageView is built lazily by whichever accessor runs
 * first and kept until removeFromParent drops it, after which the next accessor builds a fresh
 * one. resize keeps the width to original-height ratio at the requested height and pins the image
 * left or right by swipe direction.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.allfuture.common.paging.CoverInfo
import app.richtext.dynamicheight.DynamicHeightItem

/**
 * 传入media获取对应的大图或视频布局
 */
class TopDVPBigImageItem(
    private val context: Context,
    private val media: CoverInfo
) :
    DynamicHeightItem {
    private var topDVPBigImageView: TopDVPBigImageView? = null

    private fun initItemView() {
        if (topDVPBigImageView == null) {
            topDVPBigImageView = TopDVPBigImageView(context, media, this)
            topDVPBigImageView!!.init()
        }
    }

    fun getItemView(): View {
        initItemView()
        return topDVPBigImageView!!
    }

    override fun getOriginContentHeight(): Int {
        initItemView()
        return topDVPBigImageView!!.getOriginContentHeight()
    }

    fun getResizeView(): View {
        initItemView()
        return topDVPBigImageView!!.getResizeView()
    }

    fun removeFromParent(parent: ViewGroup) {
        parent.removeView(topDVPBigImageView)
        topDVPBigImageView = null
    }

    /**
     * Receives height over original height from resize, or 1 at full height; the body here does
     * nothing.
     */
    open fun onScaleChanged(scale: Float) {

    }

    override fun resize(
        viewPager: ViewPager, reverse: Boolean,
        resizeHeight: Int, ratio: Float
    ) {
        val viewWidth = viewPager.width
        val viewHeight = resizeHeight
        val lp = getResizeView().layoutParams as FrameLayout.LayoutParams
        val width = viewWidth
        val height = viewHeight
        val screenRatio =
            width.toFloat() / getOriginContentHeight().toFloat() //宽度与原始高度之比
        // Example: pager width 1080, original height 1500 and resizeHeight 1200 give screenRatio
        // 0.72, so the image becomes 864 wide by 1200 high with scale 0.8; at resizeHeight 1500 it
        // fills the parent instead.
        if (resizeHeight == getOriginContentHeight()) {
            /**
             * 最大高度（即resizeHeight==originContentHeight）时，
             * 图片铺满父布局
             */
            onScaleChanged(1f)
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            lp.height = height
            lp.width = (screenRatio * height).toInt()
            onScaleChanged(height.toFloat() / getOriginContentHeight())
            // Without reverse, a positive ratio aligns right and anything else left; reverse swaps
            // the two.
            if (reverse) {
                /**
                 * 反转时滑动方向相反，对齐方向也相反
                 */
                if (ratio > 0) {
                    lp.gravity = Gravity.LEFT
                } else {
                    lp.gravity = Gravity.RIGHT
                }
            } else {
                if (ratio > 0) {
                    lp.gravity = Gravity.RIGHT
                } else {
                    lp.gravity = Gravity.LEFT
                }
            }
        }
        // Assigning layoutParams back makes the view lay out again with the new size and gravity.
        getResizeView().layoutParams = lp
    }

}
