package com.bratelor.dls.marble.baseui.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * LinearLayoutManager 用于限定scrollToPositon时long list scroll的时间，使快速浏览时画面切换更加自然
 */
public class TimeFixedScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Read once per request in smoothScrollToPosition and copied into the new scroller.
     * updateActionForInterimTarget multiplies it by 1.2, so the
     * default 200 becomes 240.
     */
    public int scrollDuration=200;

    /**
     * Creates a LinearLayoutManager from XML attributes
     *
     * @param context Current context, will be used to access resources.
     * @param attrs The attribute set from XML.
     * @param defStyleAttr Default style attribute.
     * @param defStyleRes Default style resource.
     */
    public TimeFixedScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller for every request. It keeps the RecyclerView so updateActionForInterimTarget can read the scroll
        // range and the first child.
        FixedSmoothScroller scroller=new FixedSmoothScroller(recyclerView.getContext(),recyclerView);
        scroller.setTargetPosition(position);
        scroller.duration = scrollDuration;
        startSmoothScroll(scroller);
    }

    public class FixedSmoothScroller extends LinearSmoothScroller{
        public int duration;
        public final RecyclerView recyclerView;
        public FixedSmoothScroller(Context context,RecyclerView recyclerView) {
            super(context);
            this.recyclerView=recyclerView;
        }

        @Override
        public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            if (getChildCount() == 0) {
                this.stop();
            } else {
                // Throws when a delta's sign opposes the stored direction on either axis.
                if (mTargetVector != null && (mTargetVector.x * dx < 0 || mTargetVector.y * dy < 0)) {
                    throw new IllegalStateException("Scroll happened in the opposite direction of the target. Some calculations are wrong");
                }

                // 剩余距离越过 0（方向改变）或到达时归零
                int oldX = mInterimTargetDx;
                mInterimTargetDx -= dx;
                // The remaining distance snaps to 0 on reaching or crossing zero. For example, 30
                // left and dx 50 gives -20; 30 * -20 <= 0, so it becomes 0.
                if (oldX * mInterimTargetDx <= 0) {
                    mInterimTargetDx = 0;
                }
                int oldY = mInterimTargetDy;
                mInterimTargetDy -= dy;
                if (oldY * mInterimTargetDy <= 0) {
                    mInterimTargetDy = 0;
                }
                // Once both axes are spent, updateActionForInterimTarget is run again to plan the next leg.
                if (mInterimTargetDx == 0 && mInterimTargetDy == 0) {
                    updateActionForInterimTarget(action);
                }
            }
        }

        @Override
        public void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
            PointF pointF=computeScrollVectorForPosition(getTargetPosition());
            // A null or zero vector gives no direction, so no distance is estimated. The target
            // position is handed to the action and stop is called instead.
            if(null==pointF||(pointF.x==0&&pointF.y==0)){
                action.jumpTo(getTargetPosition());
                stop();
                return;
            }
            normalize(pointF);
            mTargetVector=pointF;

            int time=duration;
            int _x=recyclerView.computeHorizontalScrollRange();
            int _y=recyclerView.computeVerticalScrollRange();

            int partCount=TimeFixedScrollLinearLayoutManager.this.getItemCount();
            int currentPosition=TimeFixedScrollLinearLayoutManager.this.getPosition(recyclerView.getChildAt(0));
            // Estimated extent per part is the total range divided by partCount. For example,
            // range 10000 over 50 parts is 200, and a gap of 10 positions gives 2000.
            int distancePerPartX=_x/partCount;
            int distancePerPartY=_y/partCount;
            int distance=getTargetPosition()-currentPosition;
            // abs keeps only the magnitude, so the sign of pointF alone sets the direction.
            int scrollX=(int)(pointF.x * (Math.abs(distancePerPartX * distance)));
            int scrollY=(int)(pointF.y * Math.abs(distancePerPartY * distance));
            mInterimTargetDx=scrollX;
            mInterimTargetDy=scrollY;
            // Distance and time are both stretched by 1.2, so the speed stays the same and the
            // stored interim targets are still used up first.
            float ratio=1.2f;
            action.update((int)(mInterimTargetDx*ratio),
                    (int)(mInterimTargetDy*ratio),
                    (int)(time*ratio),
                    mLinearInterpolator);
        }
    }
}
