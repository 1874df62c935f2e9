/*
 * Opens the action link of the tapped banner, the same way BannerClickListener does but without
 * any analytics report.
 */
package app.home.location;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public final class BannerPageClickListener implements BannerViewPager.OnPageClickListener {
    public final List banners;

    public BannerPageClickListener(List banners) {
        this.banners = banners;
    }

    @Override
    public final void onPageClick(int position) {
        // position must be a valid index into banners, or List.get throws
        // IndexOutOfBoundsException.
        SchemeHandler.getInstance().handleLink(((Banner) banners.get(position)).getAction(), true, SchemeHandler.FROM_OTHERS);
    }
}
