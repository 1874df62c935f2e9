/*
 * Pull-to-refresh layout that installs a dot header and a GIF loading footer only when
 * CommonUtils.appContext is set. It turns off automatic loading at the end of the list and keeps
 * the footer following the content once there is no more data.
 */
package com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.future.view.GifLoadingFooter;
import app.ui.refresh.header.DotRefreshHeader;

import app.util6.CommonUtils;

/**
 * 自定义的下拉刷新
 */
public class SimpleRefreshLayout extends SmartRefreshLayout {
    public SimpleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CommonUtils.appContext != null) {
            setRefreshHeader(new DotRefreshHeader(context));
            setRefreshFooter(new GifLoadingFooter(context));
        }
        setEnableAutoLoadMore(false);
        mEnableFooterFollowWhenNoMoreData = true;
    }

}
