// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: makes a page binder.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
