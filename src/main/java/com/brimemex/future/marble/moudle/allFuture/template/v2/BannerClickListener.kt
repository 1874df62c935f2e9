/*
 * Routes a tap on a banner page to the scheme handler, which opens that banner's action link as
 * coming from others.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.zhpan.bannerview.BannerViewPager

class BannerClickListener(val banners: List<Banner>) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
        // The position indexes banners directly, so this list must match the pages the pager
        // shows.
        SchemeHandler.getInstance().handleLink(banners[position].action, true, SchemeHandler.FROM_OTHERS)
    }

}
