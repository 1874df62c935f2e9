package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.bratelor.dls.marble.baseui.view.RoundImageView;

/**
 * Image view clipped to the circle inside its bounds (avatars).
 */
public class CircleImageView extends RoundImageView {
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) / 2f;
        setCornerRadii(radius, radius, radius, radius);
    }
}
