/*
 * ScrollView that turns each over-scroll into edge flags and a progress fraction for one
 * ScrollListener. onOverScrolled sets overScrolledTop or overScrolledBottom from the clamp flag,
 * reports progress, then notifyScrollEdge fires at most one edge callback.
 */
package com.bratelor.dls.marble.baseui.scrollRelated;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    /**
     * Starts true, so notifyScrollEdge before any scroll reports the top edge.
     */
    public boolean overScrolledTop = true;
    public boolean overScrolledBottom = false;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if(scrollY==0){
            overScrolledTop = clampedY;
            overScrolledBottom=false;
        }else{
            overScrolledTop = false;
            overScrolledBottom = clampedY;
        }
        if(scrollListener!=null){
            // Progress divides scrollY by the child's height minus the view's height plus both
            // paddings; a 2000px child in a 1000px view without padding at scrollY 500 gives 0.5.
            // A child at index 0 must exist.
            float progress =scrollY*1.0f/(getChildAt(0).getHeight()-getHeight() +getPaddingTop() +getPaddingBottom());
            scrollListener.onScrollProgress(progress);
        }
        notifyScrollEdge();
    }

    public final void notifyScrollEdge(){
        if(overScrolledTop){
            if(null!=scrollListener){
                scrollListener.onTopOverScroll();
            }
        }else if(overScrolledBottom){
            if(null!=scrollListener){
                scrollListener.onBottomOverScroll();
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public ScrollListener scrollListener;

    public void setScrollChangedListener(ScrollListener listener){
        this.scrollListener=listener;
    }

    public interface ScrollListener{
        void onTopOverScroll();
        void onBottomOverScroll();
        void onScrollProgress(float progress);
    }
}
