/*
 * Builds a compound button from XML. The constructor reads an icon, a title and two flag drawables
 * from the PhaseButton attributes, inflates view_login_phase_button into itself, fills in its text
 * and icon, and keeps the flag image view. setSelected later swaps that flag between the normal
 * and selected drawables.
 */
package com.brimemex.future.marble.moudle.allFuture.login.phase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

public class PhaseButton extends ConstraintLayout {

    public String title;

    public Drawable flagNormalDrawable;
    public Drawable flagSelectedDrawable;
    public Drawable iconDrawable;

    public ImageView flagView;

    public boolean selected = false;

    public PhaseButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhaseButton, 0, 0);

        // Attributes are read by position within the PhaseButton styleable: 0 is the normal flag,
        // 1 the selected flag, 2 the icon and 3 the title. A missing attribute yields null, which
        // leaves the image empty or the text blank.
        iconDrawable = typedArray.getDrawable(2);
        flagNormalDrawable = typedArray.getDrawable(0);
        flagSelectedDrawable = typedArray.getDrawable(1);
        title = typedArray.getString(3);
        typedArray.recycle();

        View layout = LayoutInflater.from(context).inflate(R.layout.view_login_phase_button, this, true);
        TextView tvMain = layout.findViewById(R.id.tv_main);
        tvMain.setText(title);

        ImageView ivMain = layout.findViewById(R.id.iv_main);
        ivMain.setImageDrawable(iconDrawable);

        flagView = layout.findViewById(R.id.iv_flag);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            this.selected = true;
            flagView.setImageDrawable(flagSelectedDrawable);
        } else {
            this.selected = false;
            flagView.setImageDrawable(flagNormalDrawable);
        }
    }
}
