package app.ui.doubleclick;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.lib.common.ui.photo.view.listener.OnScaleChangeListener;
import app.widget.photoview.PhotoTapCallback;
import app.widget.photoview.ViewTapCallback;

/**
 * Image view for the image browser: the picture is fitted into the view (between the image top and
 * bottom insets) and can be pinched from 1x to 3x, double-tapped between 1x and 2.5x and panned
 * while zoomed. A tap on the picture goes to the photo-tap listener, a tap beside it to the
 * outside-tap listener, then to the click listener; a long press to the long-click listener.
 */
public class ZoomImageView extends AppCompatImageView {
    public static final float MIN_SCALE = 1.0f;
    public static final float MID_SCALE = 2.5f;
    public static final float MAX_SCALE = 3.0f;

    /** The fitting matrix, the user's zoom and pan on top of it, and their product. */
    public static class MatrixHolder {
        public final Matrix baseMatrix = new Matrix();
        public final Matrix suppMatrix = new Matrix();
        private final Matrix drawMatrix = new Matrix();

        public Matrix displayMatrix() {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            return drawMatrix;
        }
    }

    public final MatrixHolder matrixHolder = new MatrixHolder();
    private final float[] values = new float[9];
    /** The scale type asked for (null: fit centre); set early by ImageView's constructor too. */
    private ScaleType fitType;
    private int imageTop;
    private int imageBottom;
    private OnScaleChangeListener scaleChangeListener;
    private PhotoTapCallback photoTapListener;
    private ViewTapCallback outsideTapListener;
    private OnClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                matrixHolder.suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoTap(ZoomImageView.this,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                } else if (outsideTapListener != null) {
                    outsideTapListener.onViewTap(ZoomImageView.this);
                }
                if (clickListener != null) {
                    clickListener.onClick(ZoomImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        if (viewPager != null) {
            int action = event.getActionMasked();
            viewPager.setUserInputEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || (getScale() <= MIN_SCALE && event.getPointerCount() == 1));
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** The pager this page sits in (the picker's preview): it does not turn while the picture is zoomed or pinched. */
    public void setViewPager(androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    private androidx.viewpager2.widget.ViewPager2 viewPager;

    /** The zoom on top of the fitted picture, 1 when not zoomed. */
    public float getScale() {
        matrixHolder.suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        scaleBy(scale / getScale(), getWidth() / 2f, getHeight() / 2f);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        matrixHolder.suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY, target);
        }
    }

    /** Where the picture is drawn in the view, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrixHolder.displayMatrix().mapRect(rect);
        return rect;
    }

    /** Keeps the picture over the view: centred on an axis where it is smaller, edge to edge otherwise. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float top = imageTop;
            float bottom = getHeight() - imageBottom;
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= bottom - top) {
                dy = top + (bottom - top - rect.height()) / 2 - rect.top;
            } else if (rect.top > top) {
                dy = top - rect.top;
            } else if (rect.bottom < bottom) {
                dy = bottom - rect.bottom;
            }
            matrixHolder.suppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrixHolder.displayMatrix());
    }

    /** Fits the picture into the view by the scale type asked for, and forgets any zoom. */
    private void updateBaseMatrix() {
        if (matrixHolder == null) {
            return; // still inside ImageView's constructor
        }
        Drawable drawable = getDrawable();
        matrixHolder.baseMatrix.reset();
        matrixHolder.suppMatrix.reset();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(matrixHolder.displayMatrix());
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float areaHeight = getHeight() - imageTop - imageBottom;
        float scale = fitType == ScaleType.CENTER_CROP
                ? Math.max(getWidth() / width, areaHeight / height)
                : Math.min(getWidth() / width, areaHeight / height);
        matrixHolder.baseMatrix.postScale(scale, scale);
        matrixHolder.baseMatrix.postTranslate((getWidth() - width * scale) / 2, imageTop + (areaHeight - height * scale) / 2);
        applyMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
            return;
        }
        fitType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        return fitType == null ? ScaleType.FIT_CENTER : fitType;
    }

    public void setImageTop(int imageTop) {
        this.imageTop = imageTop;
    }

    public void setImageBottom(int imageBottom) {
        this.imageBottom = imageBottom;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    public void setOnPhotoTapListener(PhotoTapCallback listener) {
        this.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(ViewTapCallback listener) {
        this.outsideTapListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
