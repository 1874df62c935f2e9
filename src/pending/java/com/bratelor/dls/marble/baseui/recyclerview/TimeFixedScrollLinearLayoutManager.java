package com.bratelor.dls.marble.baseui.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import x0.t.a.v;

/**
 * LinearLayoutManager 用于限定scrollToPositon时long list scroll的时间，使快速浏览时画面切换更加自然
 */
public class TimeFixedScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Read once per request in k1 and copied into the new scroller. k multiplies it by 1.2, so the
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
    public void k1(RecyclerView recyclerView, RecyclerView.a0 state, int position) {
        // A fresh scroller for every request. It keeps the RecyclerView so k can read the scroll
        // range and the first child.
        FixedSmoothScroller scroller=new FixedSmoothScroller(recyclerView.getContext(),recyclerView);
        scroller.a_4 = position;
        scroller.duration = scrollDuration;
        l1(scroller);
    }

    public class FixedSmoothScroller extends v{
        public int duration;
        public final RecyclerView recyclerView;
        public FixedSmoothScroller(Context context,RecyclerView recyclerView) {
            super(context);
            this.recyclerView=recyclerView;
        }

        @Override
        public void d(int dx, int dy, RecyclerView.a0 state, RecyclerView.z.a action) {
            if (b.mLayout.L() == 0) {
                this.f();
            } else {
                // Throws when a delta's sign opposes the stored direction on either axis.
                if (k != null && (k.x * dx < 0 || k.y * dy < 0)) {
                    throw new IllegalStateException("Scroll happened in the opposite direction of the target. Some calculations are wrong");
                }

                // 剩余距离越过 0（方向改变）或到达时归零
                int oldX = o;
                o -= dx;
                // The remaining distance snaps to 0 on reaching or crossing zero. For example, 30
                // left and dx 50 gives -20; 30 * -20 <= 0, so it becomes 0.
                if (oldX * o <= 0) {
                    o = 0;
                }
                int oldY = p;
                p -= dy;
                if (oldY * p <= 0) {
                    p = 0;
                }
                // Once both axes are spent, k is run again to plan the next leg.
                if (o == 0 && p == 0) {
                    k(action);
                }
            }
        }

        @Override
        public void k(RecyclerView.z.a action) {
            PointF pointF=a(a_4);
            // A null or zero vector gives no direction, so no distance is estimated. a_4 is handed
            // to the action and f is called instead.
            if(null==pointF||(pointF.x==0&&pointF.y==0)){
                action.d=a_4;
                f();
                return;
            }
            b(pointF);
            k=pointF;

            int time=duration;
            int _x=recyclerView.computeHorizontalScrollRange();
            int _y=recyclerView.computeVerticalScrollRange();

            int partCount=TimeFixedScrollLinearLayoutManager.this.V();
            int currentPosition=TimeFixedScrollLinearLayoutManager.this.a0(recyclerView.getChildAt(0));
            // Estimated extent per part is the total range divided by partCount. For example,
            // range 10000 over 50 parts is 200, and a gap of 10 positions gives 2000.
            int distancePerPartX=_x/partCount;
            int distancePerPartY=_y/partCount;
            int distance=a_4-currentPosition;
            // abs keeps only the magnitude, so the sign of pointF alone sets the direction.
            int scrollX=(int)(pointF.x * (Math.abs(distancePerPartX * distance)));
            int scrollY=(int)(pointF.y * Math.abs(distancePerPartY * distance));
            o=scrollX;
            p=scrollY;
            // Distance and time are both stretched by 1.2, so the speed stays the same and the
            // stored o and p are still used up first.
            float ratio=1.2f;
            action.b((int)(o*ratio),
                    (int)(p*ratio),
                    (int)(time*ratio),
                    i);
        }
    }
}
