/*
 * Counter widget that reads a label from its XML attributes, inflates view_number_text_group under
 * itself and shows a formatted number with an optional red dot. The label is fixed when the view
 * is built, while the number and the dot can be changed at any time through the setters.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

public class NumberTextView extends ConstraintLayout {

    public TextView number;
    public View redDot;
    public String text;

    public NumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberTextView,
            defStyleAttr, 0);
        // Index 0 is the first attribute of the NumberTextView styleable, and the result is null
        // when the XML leaves it out. The value is read before recycle because the array must not
        // be used after it is recycled.
        text = typedArray.getString(0);
        typedArray.recycle();
        // initView must run after text is read because it copies that label into tv_desc; running
        // it earlier would leave the label empty.
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_number_text_group, this, true);
        number = view.findViewById(R.id.tv_number);
        TextView desc = view.findViewById(R.id.tv_desc);
        desc.setText(text);
        redDot = view.findViewById(R.id.red_dot);
    }

    /**
     * The count is shown after AppUtils2.formatCount rather than as raw digits.
     */
    public void setNumber(long number) {
        this.number.setText(AppUtils2.formatCount(number));
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and passes the value straight to the dot.
     */
    public void setRedDotVisibility(int visibility) {
        redDot.setVisibility(visibility);
    }

}
