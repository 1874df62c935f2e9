package com.brimemex.future.marble.moudle.allFuture.common.myview.dynamicviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.richtext.dynamicheight.DynamicHeightItem;

/**
 * A pager whose height follows its pages: each bound page says how tall its content is, and while
 * the user swipes from one page to the next the pager's height moves between the two, each page
 * being resized to the height in between.
 */
public class DynamicHeightViewPager extends ViewPager {
    private final List<DynamicHeightItem> items = new ArrayList<>();

    public DynamicHeightViewPager(Context context) {
        this(context, null);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position < 0 || position >= items.size()) return;
                int from = items.get(position).getOriginContentHeight();
                int to = position + 1 < items.size() ? items.get(position + 1).getOriginContentHeight() : from;
                int height = Math.round(from + (to - from) * positionOffset);
                items.get(position).resize(DynamicHeightViewPager.this, false, height, positionOffset);
                if (position + 1 < items.size()) {
                    items.get(position + 1).resize(DynamicHeightViewPager.this, true, height, positionOffset - 1f);
                }
                setPagerHeight(height);
            }
        });
    }

    /** The pages, in pager order; the pager takes the first one's height. */
    public void bindItemViews(List<? extends DynamicHeightItem> itemViews) {
        items.clear();
        if (itemViews != null) items.addAll(itemViews);
        if (!items.isEmpty()) setPagerHeight(items.get(0).getOriginContentHeight());
    }

    private void setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && height > 0 && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
