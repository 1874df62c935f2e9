/*
 * Header block for feeds that inflates layout_feed_common_header through CommonUtils.inflateView,
 * with itself as parent, when it is constructed, and adds no behaviour of its own.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.CommonUtils
import com.gartanex.future.marble.R

class CommonFeedHeaderView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    init {
        CommonUtils.inflateView(this, R.layout.layout_feed_common_header, true)
    }

}
