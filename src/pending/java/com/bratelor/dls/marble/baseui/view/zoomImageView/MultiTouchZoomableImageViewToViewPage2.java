/*
 * Pinch-zoomable image view that shares touch input with the ViewPager2 it sits in, deciding
 * gesture by gesture whether the pager may swipe. onTouchEvent passes every event to the scale
 * detector, but passes it to the gesture detector only while no pinch is in progress. Pinches
 * change the scale within a fixed range. Scrolls pan the image when it is zoomed or locked, and
 * hand control back to the pager at an image edge. A downward fling at fit scale reports a
 * swipe-down, and a double tap toggles between fit scale and triple fit scale. isScaling is set by
 * a pinch and cleared on the next UP or CANCEL, and while set it suppresses long press.
 */
package com.bratelor.dls.marble.baseui.view.zoomImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.lib.base.core.ui.image.zoom.ZoomImageView;
import app.lib.base.core.ui.image.zoom.ZoomAnimRunnable;
import app.lib.base.core.ui.image.zoom.FlingRunnable;

public class MultiTouchZoomableImageViewToViewPage2 extends ZoomImageView {
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;


    public MultiTouchZoomableImageViewToViewPage2(Context context, AttributeSet attrs) {
        super(context, attrs);

        //创建多点触摸器
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        //创建手势检测器
        gestureDetector = new GestureDetector(context, new GestureListener());


    }

    /**
     * 设置核心内容区是否阻塞viewpager左右滑动翻页,如果在缩放放大状态下,那么就阻塞滑动
     * true 阻塞 false 不阻塞
     */
    public void setInputBlocked(boolean isBlocked) {
        // Turns user swiping of the pager off or on. Callers check viewPager for null before
        // calling.
        viewPager.setUserInputEnabled(!isBlocked);
    }

    /**
     * Nothing in this class sets isLocked. When it is true, scrolling pans the image and
     * swipe-down is not reported.
     */
    public boolean isLocked = false;
    public boolean isScaling = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (viewPager != null) {
                // Any move blocks the pager first, and the gesture handlers may unblock it again.
                // UP and CANCEL always release it and clear isScaling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        setInputBlocked(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setInputBlocked(false);
                        isScaling = false;
                        break;
                }
            }

            // With no drawable there is nothing to zoom, so the touch is reported as a tap and not
            // consumed.
            if (drawable == null) {
                callbacks.onTap();
                return false;
            }
            scaleDetector.onTouchEvent(event);
            if (!scaleDetector.isInProgress()) {//这个函数的意思是手势检测器是否正在处理缩放手势

                gestureDetector.onTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            if (detector != null && detector.isInProgress()) {
                try {
                    // The detector reports the change since the last event, so it is multiplied by
                    // the current scale. For example, 2 × 1.1 gives 2.2, and 1 × 0.8 gives 0.8,
                    // which is raised to the minimum of 1. The upper limit is getMaxScale().
                    float scaleFactor = detector.getScaleFactor() * getScale();
                    scaleFactor = Math.max(scaleFactor, 1);
                    scaleFactor = Math.min(scaleFactor, getMaxScale());

                    scaleAround(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    invalidate();
                    isScaling = true;
                    return true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    }


    public class GestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public void onLongPress(MotionEvent e) {
            if (callbacks != null && !isScaling) {
                callbacks.onLongPress();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            //多指操作时直接返回false
            if ((e1 != null && e1.getPointerCount() > 1) || (e2 != null && e2.getPointerCount() > 1)) {
                return false;
            }
            //如果放大缩小手势处理器正在进行处理事件处理就直接返回 false
            if (scaleDetector.isInProgress()) {
                return false;
            }
            //只有下滑且未放大时交给回调处理, 其余方向继续走惯性滑动
            if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
            } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
            } else if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 200) {
            } else if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 200) {
                if (!isLocked && getScale() <= getFitScale()) {
                    callbacks.onSwipeDown();
                    return true;
                }
            }

            // 惯性滑动
            try {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // Only fast flings keep moving. The runnable gets half of the finger's total
                // travel, so a 400 px drag glides about 200 px.
                if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
                    flingRunnable = new FlingRunnable(MultiTouchZoomableImageViewToViewPage2.this, 300f, System.currentTimeMillis(), diffX / 2, diffY / 2);
                    isFlinging = post(flingRunnable);
                    invalidate();
                }
            } catch (NullPointerException e) {

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // The result of this call, not of the fling started above, is what gets returned.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            //多指操作或正在缩放时直接返回false
            try {


                if ((e1 != null && e1.getPointerCount() > 1) || (e2 != null && e2.getPointerCount() > 1) || (scaleDetector != null && scaleDetector.isInProgress())) {
                    return false;
                }
                // When the image is at or below fit scale and not locked, the pager keeps the drag
                // so pages can be swiped.
                if (isLocked || (getScale() > getFitScale())) {
                    //停止fling惯性移动，直接去在图片手动滒动
                    removeCallbacks(flingRunnable);
                    if (isFlinging) {
                        isFlinging = false;
                    }
                    //拖动图片
                    translate(-distanceX, -distanceY);
                    // At an edge in the drag direction the pager is released, so a further drag
                    // turns the page instead of panning.
                    if (isAtEdge(distanceX)) {
                        if (viewPager != null) {
                            setInputBlocked(false);
                        }
                    } else {
                        if (viewPager != null) {
                            setInputBlocked(true);
                        }
                    }
                    clampTranslation(true, true, false);
                } else {
                    if (viewPager != null) {
                        setInputBlocked(false);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            return true;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if (callbacks != null) {
                callbacks.onTap();
                // Returning false after the callback leaves the tap unconsumed by this listener.
                return false;
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The callback gets first chance, and returning true from it stops the zoom.
            if (callbacks == null || !callbacks.onDoubleTap()) {
                if (getScale() != getFitScale()) {
                    zoomTo(getFitScale());
                } else {
                    //以点击位置为中心, 平滑放大到适配比例的3倍
                    float targetScale = getFitScale() * 3;
                    float x = e.getX();
                    float y = e.getY();
                    // The difference is divided by the same 200 passed to ZoomAnimRunnable. With a
                    // fit scale of 1, the target is 3 and the step is (3 − 1) / 200 = 0.01.
                    float scaleStep = (targetScale - getScale()) / 200f;
                    float startScale = getScale();
                    long startTime = System.currentTimeMillis();
                    post(new ZoomAnimRunnable(MultiTouchZoomableImageViewToViewPage2.this, 200f, startTime, startScale, scaleStep, x, y));
                }
            }
            return true;
        }

    }
}
