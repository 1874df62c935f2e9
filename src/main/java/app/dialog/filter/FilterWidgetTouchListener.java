/*
 * Touch listener that lets a filter widget swallow touches while its expanded flag is set and
 * collapse when the finger lifts.
 */
package app.dialog.filter;

import android.view.MotionEvent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import kotlin.jvm.internal.Intrinsics;

public final class FilterWidgetTouchListener implements View.OnTouchListener {
    public final AllFutureFilterWidget widget;

    public FilterWidgetTouchListener(AllFutureFilterWidget allFutureFilterWidget) {
        this.widget = allFutureFilterWidget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches pass through while the widget is collapsed. While expanded, every touch is
        // consumed and ACTION_UP collapses it.
        if (!this.widget.expanded) {
            return false;
        }
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        // Only ACTION_UP collapses; DOWN, MOVE and CANCEL events are consumed with no effect.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.widget.collapse();
        }
        return true;
    }
}
