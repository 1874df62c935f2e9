/*
 * Image view that turns touches into zoom and pan on BaseZoomView's state. onTouchEvent feeds each
 * event to a scale detector and, when no pinch is in progress, to a gesture detector. A pinch
 * rescales about its focus, a double tap toggles between fit scale and three times it, and a
 * scroll pans when zoomed and hands the gesture back to the parent at an edge. A fling either
 * reports a downward swipe or pans further. The scaling flag, set during a pinch and cleared on up
 * or cancel, suppresses long-press callbacks.
 */
package app.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomImageView extends BaseZoomView{
    public ScaleGestureDetector scaleDetector;
    public GestureDetector  gestureDetector;
    /**
     * When set, scrolls pan even at or below fit scale and a downward fling no longer calls
     * onSwipeDown; nothing in this class sets it.
     */
    public boolean panLocked = false;
    /**
     * Set once a pinch rescales and cleared on ACTION_UP or ACTION_CANCEL.
     */
    public boolean scaling = false;
    public  ZoomImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if(parent !=null) {
                switch (event.getAction()) {
                    // Any move claims the stream from the parent; onScroll later releases it when
                    // the image is unzoomed or at an edge.
                    case MotionEvent.ACTION_MOVE:
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        parent.requestDisallowInterceptTouchEvent(false);
                        scaling = false;
                        break;
                }
            }
            // Without a drawable, any touch counts as a single tap and the rest of the stream is
            // declined.
            if (drawable == null) {
                callbacks.onSingleTap();
                return false;
            }
            scaleDetector.onTouchEvent(event);
            // The gesture detector sees events only between pinches, so taps and scrolls are not
            // reported mid-pinch.
            if (!scaleDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The touch is claimed unless handling threw.
        return true;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * @param event = 事件event
         * @return 是否消耗掉单击事件
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (callbacks != null) {
                callbacks.onSingleTap();
                // Returns false even after notifying, so the tap is reported as not consumed.
                return false;
            }
            return super.onSingleTapConfirmed(event);
        }


        /**
         * 双击时在适配比例和三倍适配比例之间切换
         * @param event = 事件
         * @return 是否消耗掉双击事件
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // With zoom disabled, the double tap is still consumed but changes nothing.
            if (callbacks != null && !callbacks.isZoomEnabled()) {
                return true;
            }
            // Example: with fit 0.5 at scale 1.2 the image snaps back to 0.5; at exactly 0.5 it
            // animates to 1.5 around the tap point.
            if (getScale() != getFitScale()) {
                setScale(getFitScale());
            } else {
                float targetScale = 3.0f*getFitScale();
                float x = event.getX();
                float y = event.getY();
                // For the change from 0.5 to 1.5 the step is (1.5 - 0.5) / 200 = 0.005, with 200
                // also passed to ZoomAnimator.
                float scaleStep = (targetScale - getScale()) / 200.0f;
                float startScale = getScale();
                long startTime = System.currentTimeMillis();
                //以点击位置为中心动画放大到目标比例
                post(new ZoomAnimator(ZoomImageView.this, 200.0f, startTime, startScale, scaleStep, x, y));
            }
            return true;
        }


        /**
         *未锁定且未放大时，下滑触发回调；快速滑动时让图片继续平移
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Multi-finger flings are left to the pinch handling.
            if((e1!=null&&e1.getPointerCount()>1)||(e2!=null&&e2.getPointerCount()>1)) {
                return false;
            }
            //缩放手势动作执行中就不处理fling
            if(scaleDetector.isInProgress()){
                return false;
            }
            // A direction counts only with more than 100 px of travel on its axis and speed above
            // 200. The checks run left, right, up, then down, so a diagonal fling that already
            // qualifies horizontally never reaches the down branch.
            if(e1.getX()-e2.getX()>100&&Math.abs(velocityX)>200)
            {
                // 左手势不处理
            }
            else if(e2.getX()-e1.getX()>100&&Math.abs(velocityX)>200)
            {
                // 右手势不处理
            }
            else if(e1.getY()-e2.getY()>100&&Math.abs(velocityY)>200)
            {
                // 上手势不处理
            }
            else if(e2.getY()-e1.getY()>100&&Math.abs(velocityY)>200)
            {
                // 下手势
                if(!panLocked&&getScale()<=getFitScale()){
                    // Unlocked and at or below fit scale, a downward fling is reported instead of
                    // panned.
                    callbacks.onSwipeDown();
                    return true;
                }
            }
            try {

                float distanceTimeFactor = 2f;
                // Above 800 on either axis the image moves on by half the finger's travel, e.g. a
                // 300 px rightward drag moves it 150 px, with 300 passed to flingBy.
                if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
                    final float distanceX = (e2.getX() - e1.getX()) / distanceTimeFactor;
                    final float distanceY = (e2.getY() - e1.getY()) / distanceTimeFactor;
                    //快速滑动时让图片继续平移一段距离
                    ZoomImageView.this.flingBy(distanceX,distanceY,300);
                    ZoomImageView.this.invalidate();
                }
            }catch (NullPointerException ex){
            }catch (IllegalArgumentException iex){
                iex.printStackTrace();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if(callbacks!=null&&!scaling){
                callbacks.onLongPressed();
            }

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
            try {
                if((e1!=null&&e1.getPointerCount()>1)||(e2!=null&&e2.getPointerCount()>1)) {
                    return false;
                }else if (scaleDetector != null) {  //缩放进行中不处理滚动
                    if(scaleDetector.isInProgress()){
                        return false;
                    }
                }
                // Unlocked and at or below fit scale, the scroll goes back to the parent and
                // nothing is panned.
                if(!panLocked&&!(getScale() > getFitScale())){
                    if(parent !=null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return true;
                }
                stopAnimations();
                translate(-distanceX, -distanceY);
                // When isAtEdge reports true for this horizontal delta the parent may intercept
                // again; otherwise the view keeps the stream.
                if(isAtEdge(distanceX)){
                    if(parent !=null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                else {
                    if(parent !=null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // applyBounds runs after every pan step, after the translation.
                applyBounds(true, true, false);
            }catch (IllegalArgumentException iex){
                iex.printStackTrace();
            }
            return true;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(detector !=null&&detector.isInProgress()) {
                try {
                    float factor = detector.getScaleFactor();
                    float newScale = getScale() * factor;
                    // The scale is clamped to [1, getMaxScale()], not to fit scale: scale 2 with
                    // factor 0.4 gives 0.8, which is raised to 1.
                    float bounded = Math.min(getMaxScale(), Math.max(newScale, 1.0f));
                    scaleAt(bounded, detector.getFocusX(), detector.getFocusY());
                    invalidate();
                    // Marks the pinch so long presses are ignored until the finger lifts.
                    scaling = true;
                    return true;
                } catch (IllegalArgumentException iex) {
                    iex.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }
}
