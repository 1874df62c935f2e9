// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: one page's binder.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
