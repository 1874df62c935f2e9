/*
 * Renders RecommendTag entries in the same item layout as the follow list, loading the cover URL
 * with the default avatar as placeholder and filling the name and intro texts.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import android.widget.ImageView

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton

import app.util4.AppUtils2
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.RecommendTag
import com.bumptech.glide.Glide

class RecommendAdapter(data: MutableList<RecommendTag>) :
    BaseQuickAdapter<RecommendTag, BaseViewHolder2>(data) {
    init {
        mLayoutResId = R.layout.all_future_item_follow
        mData = data
    }

    /**
     * fb_follow is registered before the null check, so taps on a row are reported even when its
     * item is null.
     */
    override fun convert(helper: BaseViewHolder2?, item: RecommendTag?) {
        helper?.addOnClickListener(R.id.fb_follow)
        // A null item leaves the recycled row's image and texts as they were.
        item?.let { data ->
            Glide.with(mContext)
                .load(data.cover?.url)
                .placeholder(R.drawable.all_future_default_avatar)
                .into(helper?.getView<ImageView>(R.id.iv_pic)!!)
            helper?.setText(R.id.tv_name, AppUtils2.replaceIfEmpty(data.name, ""))
            helper?.setText(R.id.tv_summary, AppUtils2.replaceIfEmpty(data.intro, ""))
            // Every recommendation is drawn in the not-followed state, whatever the tag holds.
            helper?.getView<FollowButton>(R.id.fb_follow)?.setFollow(false)
        }

    }
}
