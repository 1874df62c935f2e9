/*
 * A footer control made of an icon and a count label, with separate icons and text colours for the
 * normal and selected states. It reads these four values from XML attributes when built. The icon
 * and colour are applied only when setSelected is called.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

public class FooterButton extends ConstraintLayout {

    public Drawable normalIcon;
    public Drawable selectedIcon;
    public int normalColor;
    public int selectedColor;

    public TextView countView;
    public ImageView iconView;

    public FooterButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by index: 0 is the normal icon, 1 the normal colour, 2 the selected
        // icon and 3 the selected colour. This matches the attribute order in the FooterButton
        // styleable, so reordering those attributes changes the mapping.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FooterButton, 0, 0);
        normalIcon = ta.getDrawable(0);
        selectedIcon = ta.getDrawable(2);
        normalColor = ta.getColor(1, Color.RED);
        selectedColor = ta.getColor(3, Color.GRAY);
        ta.recycle();
        // attachToRoot is true, so the inflated layout is added under this view and the ids are
        // looked up within it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_community_footer_button, this, true);
        countView = root.findViewById(R.id.tv_num);
        iconView = root.findViewById(R.id.iv_icon);
    }

    /**
     * A positive value shows the number. Otherwise defaultText is shown, and the label is hidden
     * only when defaultText is null. For example, (0, "Like") shows "Like", (0, "") shows an empty
     * but visible label, and (0, null) hides it.
     */
    public void setCountText(int value, String defaultText) {
        final String text = value > 0 ? String.valueOf(value) : (defaultText == null ? "" : defaultText);
        countView.setText(text);
        if (value > 0 || defaultText != null) {
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            iconView.setImageDrawable(selectedIcon);
            countView.setTextColor(selectedColor);
        } else {
            iconView.setImageDrawable(normalIcon);
            countView.setTextColor(normalColor);
        }
    }

}
