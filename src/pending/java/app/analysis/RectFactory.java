package app.analysis;

import android.graphics.Rect;

import p0.y.c.l;

/**
 * Stateless. Every invoke returns a new Rect, so callers never share one.
 */
public final class RectFactory extends l implements p0.y.b.a {
    public static final RectFactory INSTANCE = new RectFactory();

    @Override
    public Object invoke() {
        return new Rect();
    }

    public RectFactory() {
        super(0);
    }
}
