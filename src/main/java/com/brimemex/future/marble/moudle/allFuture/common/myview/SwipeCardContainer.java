/*
 * Container that can take over a gesture from its children when the finger moves more sideways
 * than vertically, leaving that decision to the touch listener set on it.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SwipeCardContainer extends ConstraintLayout {

    public float lastX;
    public float lastY;

    public OnTouchListener onTouchListener;

    public SwipeCardContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            float currentX = ev.getX();
            float currentY = ev.getY();


            // The move counts as horizontal only when the x change since the last event is larger
            // than the y change, as from (100,100) to (130,110); the listener's result then
            // decides interception. Returning here skips the position update below.
            if (Math.abs(currentY - lastY) < Math.abs(currentX - lastX)) {
                if (onTouchListener != null) {
                    return onTouchListener.onTouch(this, ev);
                }
            }
        }


        lastX = ev.getX();
        lastY = ev.getY();
        return false;
    }


    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Kept so that interception can reach the listener.
        onTouchListener = l;
        super.setOnTouchListener(l);
    }
}
