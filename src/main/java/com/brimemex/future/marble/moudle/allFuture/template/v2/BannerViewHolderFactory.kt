/*
 * Supplies the banner pager with a fresh BannerViewHolder every time it asks for a page holder.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder

import com.zhpan.bannerview.holder.HolderCreator

object BannerViewHolderFactory : HolderCreator<BannerViewHolder> {
    override fun createViewHolder(): BannerViewHolder {
        return BannerViewHolder()
    }
}
