package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R.styleable

class RippleImageView(context: Context, attrs: AttributeSet?) :
    RoundImageView(context, attrs, 0) {

    var rippleColor: Int = resources.getColor(R.color.themecolor)
    var rippleMask: Drawable? = null
    private lateinit var ownRipple: RippleDrawable

    init {
        // Style attributes are read only when XML supplied a drawable that is not itself a
        // ripple. Otherwise rippleColor stays the theme color and rippleMask stays null.
        // A ripple added during the super constructor is rebuilt with the read attributes.
        val d = drawable
        if (d != null && (d !is RippleDrawable || (::ownRipple.isInitialized && d === ownRipple))){
            val a = context.obtainStyledAttributes(attrs, styleable.RippleImageView)
            rippleColor = a.getColor(styleable.RippleImageView_riv_rippleColor, rippleColor)
            rippleMask = a.getDrawable(styleable.RippleImageView_riv_rippleMask)
            a.recycle()
            if (d is RippleDrawable && d.numberOfLayers > 0) {
                setImageDrawable(d.getDrawable(0))
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Wraps the new drawable in a ripple. The nested call sees a RippleDrawable, so the
        // recursion stops after one level.
        if (this.drawable !is RippleDrawable){
            ownRipple = RippleDrawable(ColorStateList.valueOf(rippleColor), this.drawable, rippleMask)
            setImageDrawable(ownRipple)
        }
    }




}
