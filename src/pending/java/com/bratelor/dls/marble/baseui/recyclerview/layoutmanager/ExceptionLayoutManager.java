package com.bratelor.dls.marble.baseui.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局子项时捕获并打印异常，避免因此崩溃
 */
public class ExceptionLayoutManager extends LinearLayoutManager {
    public ExceptionLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void H0(RecyclerView.v recycler, RecyclerView.a0 state) {
        // Any Exception from super.H0 is printed and dropped. Nothing is rethrown, and whatever
        // state super left stays.
        try {
            super.H0(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
