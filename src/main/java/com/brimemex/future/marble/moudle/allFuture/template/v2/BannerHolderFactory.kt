package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.zhpan.bannerview.holder.HolderCreator

/** Makes the category page's banner pages (one BannerViewHolder per page of the given banners). */
class BannerHolderFactory(val items: List<Banner>?) : HolderCreator<BannerViewHolder> {
    override fun createViewHolder(): BannerViewHolder = BannerViewHolder()
}
