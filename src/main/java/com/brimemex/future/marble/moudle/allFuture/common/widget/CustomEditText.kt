/*
 * Returns false without handling touches while the field is disabled, so they are not consumed and
 * can reach enclosing views.
 */
package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!this.isEnabled) return false
        return super.onTouchEvent(event)
    }
}
