package com.bratelor.dls.marble.baseui.viewpagerRelated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that lets the first and last page be pulled past the edge and springs them back on
 * release. The background view (setBackgroundView) is the view the pages sit on.
 */
public class BounceBackViewPager extends ViewPager {
    public View animatedView;
    public float lastX;
    public float overscroll;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundView(View view) {
        this.animatedView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int last = getAdapter() != null ? getAdapter().getCount() - 1 : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                boolean atStart = getCurrentItem() == 0 && (dx > 0 || overscroll > 0);
                boolean atEnd = getCurrentItem() == last && (dx < 0 || overscroll < 0);
                if (atStart || atEnd) {
                    overscroll += dx / 2;
                    setTranslationX(overscroll);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    TranslateAnimation back = new TranslateAnimation(overscroll, 0, 0, 0);
                    back.setDuration(200);
                    setTranslationX(0);
                    overscroll = 0;
                    startAnimation(back);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
