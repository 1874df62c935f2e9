// Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry serves: a frame
// that shows, under its children, a blurred picture of the view it was set up with.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The picture is drawn at this fraction of the size before blurring, as the library does. */
    private static final float SCALE = 1f / 8f;
    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private boolean drawing;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        this.root = rootView;
        invalidate();
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /** The picture is taken afresh on every draw here, so a fixed position changes nothing. */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (root != null && algorithm != null && !drawing && getWidth() > 0 && getHeight() > 0
                && root.getWidth() > 0 && root.getHeight() > 0) {
            drawing = true;
            try {
                int w = Math.max(1, (int) (root.getWidth() * SCALE));
                int h = Math.max(1, (int) (root.getHeight() * SCALE));
                Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(small);
                c.scale(SCALE, SCALE);
                root.draw(c);
                algorithm.blur(small, radius * SCALE);
                canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
                small.recycle();
            } finally {
                drawing = false;
            }
        }
        super.onDraw(canvas);
    }
}
