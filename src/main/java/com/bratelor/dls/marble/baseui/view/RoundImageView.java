package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratelor.dls.marble.baseui.R;

/**
 * Image view clipped to rounded corners, one radius per corner (attribute corner_radius, 6dp by
 * default, or the four per-corner attributes).
 */
public class RoundImageView extends AppCompatImageView {
    /** Corner radii in px: left top, right top, right bottom, left bottom. */
    public final float[] radii = new float[8];
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float radius = array.getDimension(R.styleable.RoundImageView_corner_radius,
                6 * getResources().getDisplayMetrics().density);
        setCornerRadii(array.getDimension(R.styleable.RoundImageView_left_top_corner_radius, radius),
                array.getDimension(R.styleable.RoundImageView_right_top_corner_radius, radius),
                array.getDimension(R.styleable.RoundImageView_right_bottom_corner_radius, radius),
                array.getDimension(R.styleable.RoundImageView_left_bottom_corner_radius, radius));
        array.recycle();
    }

    public void setCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        float[] each = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = each[i];
            radii[2 * i + 1] = each[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
