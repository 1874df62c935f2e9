/*
 * Image view that moves a picture between a small source rectangle and its fitted full-view
 * position, and lets a vertical single-finger drag shrink and fade the picture to dismiss it.
 * Layout and drawable changes rebuild sourceHolder (the small rect, transparent background) and
 * targetHolder (the rect from the zoom matrix, opaque background). animateTransform tweens between
 * any two holders into currHolder, while touch moves write dragHolder directly. onDraw paints from
 * dragHolder while dragging, from currHolder while animating or exiting, and otherwise leaves
 * drawing to the zoom view. On release the drag width ratio chooses between springing back to the
 * target and flying out to the source, and the outcome is reported through transformOutListener.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.browse.image.BrowseImageBuilder;
import app.browse.image.TransitionAnimatorListener;
import app.media.listener.ActionListener;
import app.media.listener.IndexListener;
import app.media.listener.Selectable;
import app.media.listener.ToggleListener;
import app.ui.doubleclick.ZoomImageView;
import app.util6.CommonUtils;

/**
 * Extends the zoomable image view; its matrixHolder supplies both the live display matrix and the
 * matrix used to place the target rect.
 */
public class TransPhotoView extends ZoomImageView {
    /**
     * One animator is reused: each animateTransform call cancels it and strips its listeners
     * before installing new values, so only one transition runs at a time. Detach sets it to null
     * and initView recreates it on reattach.
     */
    public ValueAnimator animator;
    /**
     * Set from animateTransform until the animator ends or is cancelled; while set,
     * dispatchTouchEvent consumes every event and onDraw reads currHolder.
     */
    public boolean animating;
    public boolean dragging;
    /**
     * When false, a vertical drag is handed to the zoom view instead of shrinking the picture.
     */
    public boolean needScale; // 是否需要伴随手势缩放

    /**
     * Drawable size in pixels, cached by updateTransformHolders to turn a scale into a displayed
     * size and centring offset; zeroed on detach.
     */
    public int intrinsicWidth;
    public int intrinsicHeight;

    public Rect sourceBound; // 手势缩放的目标范围；大图缩回到这个区域消失
    public TransformHolder sourceHolder; // 手势缩放的源区域；小图消失时的开始区域
    public TransformHolder targetHolder; // 动画的目标区域；从小图到大图的目标区域；从大图到退出图片的目标区域

    /**
     * Written on each animator frame and read by onDraw; replaced on reattach because detach sets
     * it to null.
     */
    public TransformHolder currHolder = new TransformHolder();
    public TransformHolder dragHolder = new TransformHolder(); // 拖动时，图片的变换信息

    public Paint paint;
    public Matrix drawMatrix;

    public RectF tempRect = new RectF();

    public IndexListener alphaChangeListener;
    public Selectable transformInListener; // 改变动画状态的开始和结束监听

    public ToggleListener transformOutListener; // 改变动画状态的开始和结束监听
    public ActionListener dragMovingListener; // 拖动时动作监听
    /**
     * Compared with the released width ratio, which equals the drag factor, so 0.75 means a
     * release after more than a quarter of the screen height of vertical travel exits.
     */
    public float closeScaleThreshold = 0.75f;
    public boolean exiting; // 手指拖动图片，图片正在退出
    /**
     * Marker for no explicit start scale; only when both fields differ from it does
     * updateTransformHolders use them instead of the cover scale.
     */
    public float startScaleX = -2.1474836E9f;
    public float startScaleY = -2.1474836E9f;
    public boolean drawBackBlack = true; // 绘制背景为黑色
    /**
     * Touch-down point in view coordinates; each move's offset from it drives the drag transform.
     */
    public int downX, downY;
    /**
     * When set, the next updateTransformHolders starts the entry animation; it is cleared only
     * once both holders exist, so a call made before any drawable keeps it pending.
     */
    public boolean pendingEnter;
    /**
     * Set on detach so onAttachedToWindow knows the cleared state must be rebuilt.
     */
    public boolean detached = false;

    /**
     * initView runs here so paint, matrix and animator exist before any draw or animation uses
     * them.
     */
    public TransPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 获取实时的转换参数
     */
    private TransformHolder getCurrTransformHolder() {
        // Entries 0 and 4 of the live display matrix are the x and y scale. The holder's rect is
        // the scaled image centred in the view, and imageTransX/Y keep the matrix translation
        // relative to that rect, so left + imageTransX equals MTRANS_X and an image panned while
        // zoomed starts the exit where it currently sits.
        TransformHolder curr = new TransformHolder();
        Matrix suppMatrix = new Matrix();
        suppMatrix.set(matrixHolder.displayMatrix());

        float[] values = new float[9];
        suppMatrix.getValues(values);
        float scaleX = values[0];
        curr.scaleX = scaleX;
        float scaleY = values[4];
        curr.scaleY = scaleY;
        // Full background opacity, so an exit fades from opaque to sourceHolder's zero.
        curr.alpha = 255;

        // 以控件左上角为坐标原点，获取当前的图片所在位置
        int w = (int) (intrinsicWidth * scaleX);
        int h = (int) (intrinsicHeight * scaleY);
        // Example: a 400-pixel-wide view showing a 200-pixel-wide image at scale 1.5 gives w = 300
        // and left = 50.
        curr.left = (getWidth() - w) / 2;
        curr.top = (getHeight() - h) / 2;
        curr.width = w;
        curr.height = h;
        curr.imageTransX = values[Matrix.MTRANS_X] - curr.left;
        curr.imageTransY = values[Matrix.MTRANS_Y] - curr.top;
        return curr;
    }

    /**
     * Also reruns on reattach to replace what detach cleared, and resets needScale to true. The
     * paint is opaque black; onDraw varies its alpha each frame to fade the background.
     */
    public final void initView() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff000000);
        drawMatrix = new Matrix();
        needScale = true;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        animator = new ValueAnimator();
        setLongClickable(true);
    }

    /**
     * Recomputes both end states of the transition from the drawable, the view frame and the zoom
     * matrix, then starts a pending entry. Runs on every frame change and image change; with no
     * drawable both holders keep their previous values.
     */
    public final void updateTransformHolders() {
        if (getDrawable() != null) {
            intrinsicWidth = getDrawable().getIntrinsicWidth();
            intrinsicHeight = getDrawable().getIntrinsicHeight();

            // sourceHolder源区域(渐变开始区域)
            sourceHolder = new TransformHolder();
            sourceHolder.alpha = 0;
            if (sourceBound == null) {
                // A missing bound falls back to the shared empty bounds, which animateOut and
                // animateToSource treat as having no source to return to.
                sourceBound = BrowseImageBuilder.emptyBounds;
            }
            sourceHolder.left = sourceBound.left;
            sourceHolder.top = sourceBound.top;
            // Below Android M the source top moves up by the status bar height; from M on it is
            // used unchanged.
            sourceHolder.top -= Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? CommonUtils.getStatusBarHeight(getContext()) : 0;

            // 计算源区域的高度宽度
            sourceHolder.width = sourceBound.width();
            sourceHolder.height = sourceBound.height();
            if (startScaleX != -2.1474836E9f && startScaleY != -2.1474836E9f) {
                sourceHolder.scaleX = startScaleX;
                sourceHolder.scaleY = startScaleY;
            } else {
                // Without explicit start scales the larger ratio is used for both axes, so the
                // image covers the source rect. Example: a 100x100 source and a 200x400 image give
                // ratios 0.5 and 0.25, so scale 0.5 and a 100x200 scaled image.
                float scaleX = (float) sourceBound.width() / intrinsicWidth;
                float scaleY = (float) sourceBound.height() / intrinsicHeight;
                sourceHolder.scaleX = scaleX > scaleY ? scaleX : scaleY;
                sourceHolder.scaleY = scaleX > scaleY ? scaleX : scaleY;
            }

            // 源区域的图片bounds
            sourceHolder.imageTransX = -(intrinsicWidth * sourceHolder.scaleX - sourceHolder.width) / 2f;
            sourceHolder.imageTransY = -(intrinsicHeight * sourceHolder.scaleY - sourceHolder.height) / 2f;
        }

        /**
         * 设置大图目标由源区域获得的位置参数和alpha等参数
         */
        if (getDrawable() != null) {
            Matrix suppMatrix = new Matrix();
            // The drawable bounds mapped through suppMatrix become the target rect and its
            // diagonal entries the target scale; the image fills that rect, so the inner offset is
            // zero.
            suppMatrix.set(matrixHolder.suppMatrix);
            float[] suppmatrixValues = new float[9];
            suppMatrix.getValues(suppmatrixValues);

            targetHolder = new TransformHolder();
            targetHolder.alpha = 255;
            targetHolder.scaleX = suppmatrixValues[0];
            targetHolder.scaleY = suppmatrixValues[4];

            tempRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            suppMatrix.mapRect(tempRect); // 大图目标锁在建的位置变换参数
            targetHolder.left = tempRect.left;
            targetHolder.top = tempRect.top;
            targetHolder.width = tempRect.width();
            targetHolder.height = tempRect.height();
            targetHolder.imageTransX = 0;
            targetHolder.imageTransY = 0;
        }
        if (pendingEnter) {
            if (sourceHolder != null && targetHolder != null) {
                pendingEnter = false;
            }
            // notifyAlpha is false, so the entry animation does not report alpha to
            // alphaChangeListener.
            animateTransform(sourceHolder, targetHolder, new TransitionAnimatorListener(this), false);
        }
    }

    /**
     * Runs the drag-to-dismiss gesture before the zoom view sees events. Without a drawable
     * everything goes to super; during an animation or exit all events are consumed. A drag can
     * only start at scale 1, so a zoomed image pans normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.dispatchTouchEvent(event);
        }
        if (animating || exiting) {
            return true; // touch event comsumed by TransPhotoView
        } else {
            int action = event.getAction();
            // Exact comparison: any other scale takes the else branch, which can only finish a
            // drag already in progress.
            if (getScale() == 1.0f) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Down is recorded and still passed to super, so zoom and click handling
                        // keep working.
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        dragging = false;
                        // 重置拖动时的变换信息
                        dragHolder.left = 0;
                        dragHolder.top = 0;
                        dragHolder.width = 0;
                        dragHolder.height = 0;
                        dragHolder.alpha = 255;
                        dragHolder.scaleX = 0;
                        dragHolder.scaleY = 0;
                        dragHolder.imageTransX = 0;
                        dragHolder.imageTransY = 0;
                        // despatch to super
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int currX = (int) event.getX();
                        int currY = (int) event.getY();
                        int moveX = currX - downX;
                        int moveY = currY - downY;

                        // 在水平方向上的移动距离较大时 将触摸事件不交给目标组件进行处理
                        if (!dragging && (Math.abs(moveX) > Math.abs(moveY) || Math.abs(moveY) < 5)) {
                            return super.dispatchTouchEvent(event);
                        }

                        // 只有单指拖动时才处理
                        if (event.getPointerCount() != 1 || !needScale) {
                            return super.dispatchTouchEvent(event);
                        }
                        // 拖动刚开始
                        if (!dragging) {
                            // 通知拖拽开始，主要隐藏引导部分信息
                            if (dragMovingListener != null) {
                                dragMovingListener.onHide();
                                // Long click is turned off only when a drag listener is set; the
                                // end callback in animateTransform turns it back on.
                                setLongClickable(false);
                            }
                            dragging = true;
                        }

                        // value is 1 at the down point and falls linearly with vertical distance
                        // in either direction; moving 480 pixels on a 1920-pixel screen gives
                        // 0.75, shrinking scale, width and height to three quarters.
                        float value = (1 - Math.abs(moveY * 1.0f / CommonUtils.getScreenHeight()) * 1.0f);
                        dragHolder.scaleX = targetHolder.scaleX * value;
                        dragHolder.scaleY = targetHolder.scaleY * value;

                        // 按比例缩放alpha透明度
                        int alpha = 255;
                        // The curve 1.5v² - 0.5v is 1 at v = 1 and 0 at v = 1/3; at v = 0.75 it
                        // gives 0.46875, so alpha 119. Between 0 and 1/3 it is negative and is
                        // clamped to 0 below.
                        dragHolder.alpha = (int) (alpha * (1.5 * value * value - 0.5 * value));

                        // 按比例缩放高宽
                        dragHolder.width = targetHolder.width * value;
                        dragHolder.height = targetHolder.height * value;

                        // 按照比例缩放，左侧位置
                        dragHolder.left = targetHolder.left + moveX + (targetHolder.width - dragHolder.width) / 2f;
                        dragHolder.top = targetHolder.top + moveY;
                        dragHolder.imageTransX = -(intrinsicWidth * dragHolder.scaleX - dragHolder.width) / 2f;
                        dragHolder.imageTransY = -(intrinsicHeight * dragHolder.scaleY - dragHolder.height) / 2f;
                        if (dragHolder.alpha < 0) {
                            dragHolder.alpha = 0;
                        }
                        // The listener gets the same 0–255 alpha that onDraw uses for the
                        // background.
                        if (alphaChangeListener != null) {
                            alphaChangeListener.onIndexChanged(dragHolder.alpha);
                        }
                        invalidate();
                        // Consumed so the zoom view does not also pan the image during the drag.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            float sw = dragHolder.width;
                            float dw = targetHolder.width;
                            // The ratio equals the last value from a move; 0.8 springs back to the
                            // target, 0.6 exits to the source.
                            if (sw * 1f / dw >= closeScaleThreshold) { // 不小于阈值时回到大图
                                animateToTarget();
                            } else {
                                animateToSource();
                            }
                            return true;
                        }
                        break;
                    default:
                        // super call dispatchtouch2ontouch
                }
            } else { // getScale() !=1.0f
                // Zoomed: only a drag begun at scale 1 is finished here; every other event falls
                // through to super.
                switch (action) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            dragging = false;
                            float sw = dragHolder.width;
                            float dw = targetHolder.width;
                            if (sw * 1f / dw >= closeScaleThreshold) { // 不小于阈值时回到大图
                                animateToTarget();
                            } else {
                                animateToSource();
                            }
                            return true;
                        }
                        // call super
                    default:
                        // call super
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 动画回到大图
     */
    public final void animateToTarget() {
        // Springs dragHolder back to targetHolder without reporting alpha, after telling the drag
        // listener onReset. The wrapper's end handler turns long click on before calling this
        // listener, which turns it off again and back on 500 ms later.
        if (sourceHolder != null && targetHolder != null && dragHolder != null) {
            if (dragMovingListener != null) {
                dragMovingListener.onReset();
            }
            animateTransform(dragHolder, targetHolder, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setLongClickable(false);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setLongClickable(true);
                        }
                    }, 500l);

                }
            }, false);
        }
    }

    // 执行动画的过程中，当前的位置信息为currHolder，它从动画开始位置(start)逐步变换到动画结束位置(end)
    // dragHolder是拖动过程中的变换信息；
    public final void animateTransform(TransformHolder start, TransformHolder end, final AnimatorListenerAdapter listener,
                                  final boolean notifyAlpha) {
        Log.d("20180905", "START:  " + start + "\n" + "END:   " + end);
        // Null ends return before the animator is touched, leaving animating and any running
        // animation as they were.
        if (start == null || end == null) {
            return;
        }

        // If a run is in progress, cancel fires its cancel and end callbacks, clearing animating
        // and notifying its listener, before those listeners are removed.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // 各PropertyValuesHolder都是在从Key对应的属性的开始值(setup)逐渐变换到结束值(teardown)
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("animScaleX", start.scaleX, end.scaleX);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("animScaleY", start.scaleY, end.scaleY);
        PropertyValuesHolder color = PropertyValuesHolder.ofInt("animAlpha", start.alpha, end.alpha);

        PropertyValuesHolder left = PropertyValuesHolder.ofFloat("animLeft", start.left, end.left);
        PropertyValuesHolder top = PropertyValuesHolder.ofFloat("animTop", start.top, end.top);
        PropertyValuesHolder width = PropertyValuesHolder.ofFloat("animWidth", start.width, end.width);
        PropertyValuesHolder height = PropertyValuesHolder.ofFloat("animHeight", start.height, end.height);

        PropertyValuesHolder deltaX = PropertyValuesHolder.ofFloat("imageTransX", start.imageTransX, end.imageTransX);
        PropertyValuesHolder deltaY = PropertyValuesHolder.ofFloat("imageTransY", start.imageTransY, end.imageTransY);

        animator.setValues(scaleX, scaleY, color, left, top, width, height, deltaX, deltaY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies all nine interpolated values into currHolder and redraws;
                // onDraw reads them whenever not dragging.
                currHolder.alpha = (Integer) animation.getAnimatedValue("animAlpha");
                currHolder.scaleX = (Float) animation.getAnimatedValue("animScaleX");
                currHolder.scaleY = (Float) animation.getAnimatedValue("animScaleY");
                currHolder.left = (Float) animation.getAnimatedValue("animLeft");
                currHolder.top = (Float) animation.getAnimatedValue("animTop");
                currHolder.width = (Float) animation.getAnimatedValue("animWidth");
                currHolder.height = (Float) animation.getAnimatedValue("animHeight");
                currHolder.imageTransX = (Float) animation.getAnimatedValue("imageTransX");
                currHolder.imageTransY = (Float) animation.getAnimatedValue("imageTransY");
                if (notifyAlpha && alphaChangeListener != null) {
                    alphaChangeListener.onIndexChanged(currHolder.alpha);
                }
                invalidate();
            }
        });
        // Every transition lasts 300 ms with accelerate-decelerate easing.
        animator.setDuration(300l);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel and end both clear animating and restore clicking before forwarding, so
                // the caller's listener sees an interactive view.
                animating = false;
                setClickable(true);
                setLongClickable(true);
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                setClickable(true);
                setLongClickable(true);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                // Clicks are blocked for the animation's length and restored by the cancel or end
                // handler.
                setClickable(false);
                setLongClickable(false);
            }
        });
        // Set before start() so touches are blocked from the first frame.
        animating = true;
        animator.start();
    }

    /**
     * 退出动画
     */
    public void animateOut() {
        // Exits from wherever the image is now, read from the live display matrix, back to the
        // source rect. exiting is set first and not reset anywhere in this class, so touches stay
        // consumed afterwards. Without a usable source rect nothing animates and onToggle(false)
        // is reported; otherwise onConfirm comes at start and onToggle(true) at end.
        exiting = true;
        if (sourceHolder != null && targetHolder != null && sourceBound != null && !sourceBound.equals(BrowseImageBuilder.emptyBounds)) {
            animateTransform(getCurrTransformHolder(), sourceHolder, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (transformOutListener != null) {
                        transformOutListener.onToggle(true);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (transformOutListener != null) {
                        transformOutListener.onConfirm();
                    }
                }
            }, false);
        } else if (transformOutListener != null) {
            transformOutListener.onToggle(false);
        }
    }

    /**
     * 退出过程中动画到源区域
     */
    public final void animateToSource() {
        // Flies the dragged image from dragHolder to the source rect with notifyAlpha on, so the
        // background fade keeps reaching alphaChangeListener. onShow is called right after the
        // animation starts, not when it ends.
        exiting = true;
        if (sourceBound != null && !sourceBound.equals(BrowseImageBuilder.emptyBounds)) {
            animateTransform(dragHolder, sourceHolder, new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (transformOutListener != null) {
                        transformOutListener.onToggle(true);
                    }
                }
            }, true);
            if (dragMovingListener != null) {
                dragMovingListener.onShow();
            }
        } else {
            // No usable source rect: onToggle(false) is reported without animating.
            transformOutListener.onToggle(false);
        }
    }

    /**
     * On reattach after a detach, rebuilds what detach cleared: initView first so the animator
     * exists before updateTransformHolders may start a pending entry, then fresh current and drag
     * holders. A first attach skips this because construction already did it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            initView();
            updateTransformHolders();
            currHolder = new TransformHolder();
            dragHolder = new TransformHolder();
        }
    }

    /**
     * Cancels any running transition and drops holders, paint and matrix; onDraw returns early
     * while paint is null. Since sourceBound is cleared, a reattached view uses the empty bounds
     * unless setSourceBound is called again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        intrinsicWidth = 0;
        intrinsicHeight = 0;
        sourceBound = null;
        paint = null;
        drawMatrix = null;
        sourceHolder = null;
        targetHolder = null;
        currHolder = null;
        if (animator != null) {
            animator.cancel();
            animator.clone();
            animator = null;
        }
    }

    /**
     * While animating, dragging or exiting, draws the drawable itself from a holder; otherwise
     * fills the background and lets the zoom view draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }

        if (paint == null) {
            return;
        }
        if (animating || dragging || exiting) { // 正在动画状态，绘制界面由起始的sourceHolder绘制为中间过程的currHolder 或者 拖拽过程中发生变化的dragHolder
            // dragHolder wins while dragging; after release, currHolder from the animator takes
            // over.
            TransformHolder viewHolder = dragging ? dragHolder : currHolder;
            if (viewHolder != null) {
                if (drawBackBlack) {
                    // 绘制背景色
                    paint.setAlpha(viewHolder.alpha);
                    canvas.drawPaint(paint);
                }

                // 将中间变量绘制
                int saveCount = canvas.getSaveCount();
                // The drawable is scaled, shifted by its inner offset, placed at the rect origin
                // and clipped to the rect: a 100x100 rect at (40, 60) with imageTransY -50 shows
                // the middle of a 100x200 scaled image.
                drawMatrix.setScale(viewHolder.scaleX, viewHolder.scaleY);
                drawMatrix.postTranslate(viewHolder.imageTransX, viewHolder.imageTransY);
                canvas.translate(viewHolder.left, viewHolder.top);
                canvas.clipRect(0, 0, viewHolder.width, viewHolder.height);
                canvas.concat(drawMatrix);
                getDrawable().draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        } else {
            if (drawBackBlack) {
                // 绘制背景色
                paint.setAlpha(255);
                canvas.drawPaint(paint);
            }
            super.onDraw(canvas);
        }

    }

    public void setAlphaChangeListener(IndexListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setDrawBackBlack(boolean drawBackBlack) {
        this.drawBackBlack = drawBackBlack;
    }

    /**
     * The target rect depends on the view size, so holders are rebuilt whenever the frame actually
     * changes; an entry requested before layout starts here.
     */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateTransformHolders();
        }
        return changed;
    }

    /**
     * Each image setter rebuilds the holders from the new drawable's size; a null drawable leaves
     * them unchanged.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateTransformHolders();
    }

    @Override
    public void setImageResource(int resId) {
        // Same rebuild as setImageDrawable.
        super.setImageResource(resId);
        updateTransformHolders();
    }

    @Override
    public void setImageURI(Uri uri) {
        // Same rebuild as setImageDrawable.
        super.setImageURI(uri);
        updateTransformHolders();
    }

    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
    }

    public void setOnDragMovingListener(ActionListener listener) {
        this.dragMovingListener = listener;
    }

    public void setOnTransformInListener(Selectable listener) {
        this.transformInListener = listener;
    }

    public void setOnTransformOutListener(ToggleListener listener) {
        this.transformOutListener = listener;
    }

    /**
     * 动画开始位置
     */
    public void setSourceBound(Rect bound) {
        // Takes effect at the next updateTransformHolders, not immediately; the Rect is kept by
        // reference.
        sourceBound = bound;
    }

    /**
     * 存储边界信息和 路径信息  Cloneable接口作用是克隆，将一个对象进行拷贝，要想对一个对象进行拷贝，就必须要实现cloneable接口
     */
    public static class TransformHolder implements Cloneable {
        /**
         * Rect in view pixels where the image is placed and clipped.
         */
        public float left;
        public float top;
        public float width;
        public float height;
        public float imageTransX; // 图片在Drawable中得偏移量
        public float imageTransY;
        /**
         * Background opacity 0–255, also the value reported to alphaChangeListener.
         */
        public int alpha;
        /**
         * Drawable-to-view scale per axis.
         */
        public float scaleX;
        public float scaleY;

        /**
         * Field-by-field copy; all fields are primitives, so the copy is independent. If
         * Object.clone throws, the trace is printed and null returned.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            TransformHolder holder = null;
            try {
                holder = (TransformHolder) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return holder;
        }

        /**
         * Lists all nine fields; used by the log call in animateTransform.
         */
        @Override
        public String toString() {
            return "TransformHolder{" +
                    "left=" + left +
                    ", top=" + top +
                    ", width=" + width +
                    ", height=" + height +
                    ", imageTransX=" + imageTransX +
                    ", imageTransY=" + imageTransY +
                    ", alpha=" + alpha +
                    ", scaleX=" + scaleX +
                    ", scaleY=" + scaleY +
                    '}';
        }
    }
}
