/*
 * Inflates the round avatar layout; bindData loads the image URL into the avatar with a default
 * head placeholder and sets the certification badge from the creator info.
 */
package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.gartanex.future.marble.R

import app.allfuture.common.paging.CreatorInfo
import app.image.cache.AppRequestBuilder

import app.util6.CommonUtils

import kotlinx.android.synthetic.main.layout_all_future_round_avatar.view.*

class RoundAvatarView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    init {
        CommonUtils.inflateView(this, R.layout.layout_all_future_round_avatar, true)
    }

    fun bindData(url: String?, info: CreatorInfo) {
        (CommonUtils.getRequestManager(context).asDrawable() as AppRequestBuilder<*>)
                .load(url).placeholder(R.drawable.community_default_head_icon).into(iv_avatar)

        info.let {
            if (it.isOfficial()) {
                icon_certification.visibility = View.VISIBLE
                // Blue only for officialType "ORGANIZATION"; any other value, null included, gets
                // the orange badge.
                icon_certification.setImageResource(
                        if (it.officialType == "ORGANIZATION")
                            R.drawable.future_my_v_small_blue else R.drawable.future_my_v_small_orange
                )
            } else {
                // GONE takes no space, and resetting here clears a badge left by an earlier bind
                // of the same view.
                icon_certification.visibility = View.GONE
            }
        }
    }
}
