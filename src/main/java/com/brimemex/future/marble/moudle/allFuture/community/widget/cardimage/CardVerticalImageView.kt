/*
 * Builds the vertical card image by inflating its layout into this ConstraintLayout at
 * construction; the true flag attaches the children here, and there is no further logic.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.inflateView
import com.gartanex.future.marble.R

class CardVerticalImageView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null
) : ConstraintLayout(context, attr, 0) {

    init {
        inflateView(R.layout.layout_card_vertical_image, true)
    }

}
