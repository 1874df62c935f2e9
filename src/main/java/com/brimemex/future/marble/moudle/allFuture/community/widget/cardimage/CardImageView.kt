/*
 * Inflates the card image layout straight into this ConstraintLayout at construction, so the view
 * has its children as soon as it exists and adds nothing more.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.inflateView
import com.gartanex.future.marble.R

class CardImageView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null
) : ConstraintLayout(context, attr, 0) {

    init {
        inflateView(R.layout.layout_card_image, true)
    }

}
