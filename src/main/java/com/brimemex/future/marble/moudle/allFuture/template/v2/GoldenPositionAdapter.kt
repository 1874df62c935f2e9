/*
 * Binds golden position items, each a name with a rounded icon, and picks one of two view pairs in
 * the same item layout. With more than ten items, the first five use the plain views with bold
 * text and the rest use the _small views. With ten or fewer items, every item uses the plain views
 * in regular text. Board items shown in the plain views also play a flash animation.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean

import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import ui.image.transform.RoundedCornersTransformation
import app.util.ResourceUtils
import app.util6.CommonUtils

class GoldenPositionAdapter(data: List<GoldenPositionBean>) : BaseQuickAdapter<GoldenPositionBean, BaseViewHolder2>(R.layout.layout_category_golden_position_item, data) {

    init {
        mData = data
    }

    override fun convert(helper: BaseViewHolder2?, item: GoldenPositionBean?) {
        if (item != null) {
            // For example, 12 items put positions 0–4 in the plain views and 5–11 in the _small
            // views, while 8 items put all of them in the plain views.
            val defaultLayout: Boolean = if (mData.size > 10) {
                helper!!.absoluteAdapterPosition < 5
            } else true
            var imageViewId = R.id.category_image_view
            var textViewId = R.id.category_text_view
            if (defaultLayout) {
                // setGone gets true for the pair this branch fills with text and icon, and false
                // for the other pair.
                helper!!.setGone(R.id.category_text_view_small, false)
                helper.setGone(R.id.category_image_view_small, false)
                helper.setGone(R.id.category_text_view, true)
                helper.setGone(R.id.category_image_view, true)
                if (mData.size > 10) helper.getView<TextView>(R.id.category_text_view).typeface = Typeface.DEFAULT_BOLD else helper.getView<TextView>(R.id.category_text_view).typeface = Typeface.DEFAULT
                // Board items show the flash view, start it and set repeatCount to 3; other items
                // in this layout hide it.
                if (item.positionType == TYPE_BOARD) {
                    val lav = helper.getView<LottieAnimationView>(R.id.light_flash)
                    lav.visibility = View.VISIBLE
                    lav.playAnimation()
                    lav.repeatCount = 3
                } else {
                    helper.setGone(R.id.light_flash, false)
                }
            } else {
                textViewId = R.id.category_text_view_small
                imageViewId = R.id.category_image_view_small
                helper!!.setGone(R.id.category_text_view, false)
                helper.setGone(R.id.category_image_view, false)
                helper.setGone(R.id.category_text_view_small, true)
                helper.setGone(R.id.category_image_view_small, true)
                // The flash is hidden for every item in the _small views, board type included.
                helper.setGone(R.id.light_flash, false)
            }
            helper.setText(textViewId, item.name)
            // The icon goes into whichever image view the branch picked. It is rounded on all four
            // corners with a 20dp radius, shows a loading drawable while it loads, and falls back
            // to an avatar drawable on error.
            CommonUtils.getRequestManager(mContext).load(item.iconUrl).transform(RoundedCornersTransformation(mContext, ResourceUtils.dpToPxFloat(20f)).apply {
                this.roundTopLeft = true
                this.roundTopRight = true
                this.roundBottomLeft = true
                this.roundBottomRight = true
            }).placeholder(R.drawable.future_channel_loading).error(R.drawable.future_general_avatar_channel).into(helper.getView<ImageView>(imageViewId))
        }
    }
}
