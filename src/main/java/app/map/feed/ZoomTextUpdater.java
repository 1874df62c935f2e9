/*
 * Map callback that writes the current zoom level, formatted with the DecimalFormat it was given,
 * into a text view. The first two arguments are unboxed but not displayed.
 */
package app.map.feed;

import android.widget.TextView;

import com.gartanex.future.marble.R;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 */
public final class ZoomTextUpdater extends Lambda implements Function3 {
    public final MapFragment fragment;
    public final DecimalFormat format;

    @Override
    public Object invoke(Object minLat, Object minLng, Object zoom) {
        ((Number) minLat).doubleValue();
        ((Number) minLng).doubleValue();
        // Example: with a pattern such as 0.00, a zoom of 12.3456 is shown as 12.35.
        double zoomLevel = ((Number) zoom).doubleValue();
        TextView tv_zoomForTest = (TextView) this.fragment._$_findCachedViewById(R.id.tv_zoomForTest);
        Intrinsics.checkNotNullExpressionValue(tv_zoomForTest, "tv_zoomForTest");
        tv_zoomForTest.setText(this.format.format(zoomLevel));
        return Unit.INSTANCE;
    }

    public ZoomTextUpdater(MapFragment fragment, DecimalFormat format) {
        // Arity 3 matches the three arguments of Function3.
        super(3);
        this.fragment = fragment;
        this.format = format;
    }
}
