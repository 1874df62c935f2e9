/*
 * Builds a row of text segments, one per option string. The segment at selectedIndex gets the
 * selected background, color and size; the others get the normal ones. Styles come from XML
 * attributes read once in the constructor. setOptions rebuilds every child view and attaches a
 * click listener object that carries each segment's index.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.future.view.MultiStateSwitchClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个简单的多状态选择器...，没有过多的功能，简单明了，不支持动画
 * 通常使用方式：
 * 1、先把布局文件xml引入
 * 2、在代码中调用 setListener(), setOptions() 方法传参
 */
public class MultiStateSwitch extends LinearLayout {

    /**
     * Starts at 0, so the first option is styled as selected after setOptions.
     */
    public int selectedIndex = 0;

    public int normalTextColor;
    public int selectedTextColor;;

    public float normalTextSize;
    public float selectedTextSize;

    public List<String> options;

    public List<TextView> itemViews = new ArrayList<>();

    public LayoutInflater layoutInflater;
    public Drawable backgroundDrawable;
    public Drawable selectedBackgroundDrawable;

    public MultiStateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, com.gartanex.future.marble.R.styleable.MultiStateSwitch);
        backgroundDrawable = a.getDrawable(R.styleable.MultiStateSwitch_mss_background);
        selectedBackgroundDrawable = a.getDrawable(R.styleable.MultiStateSwitch_mss_selectedBackground);
        normalTextColor = a.getColor(R.styleable.MultiStateSwitch_mss_normalTextColor, Color.GRAY);
        selectedTextColor = a.getColor(R.styleable.MultiStateSwitch_mss_selectedTextColor, Color.BLACK);
        // getDimension returns pixels and updateItemStyle sets sizes in pixel units, so the
        // fallback of 14 means 14 px, not 14 sp.
        normalTextSize = a.getDimension(R.styleable.MultiStateSwitch_mss_normalTextSize, 14);
        selectedTextSize = a.getDimension(R.styleable.MultiStateSwitch_mss_selectedTextSize, 14);
        //第一次设置背景
        setBackground(backgroundDrawable);
        a.recycle();

        layoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * 更新 item的样式
     */
    public final void updateItemStyle(TextView textView, int index) {
        if (index == selectedIndex) {
            textView.setBackground(selectedBackgroundDrawable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            textView.setTextColor(selectedTextColor);
        } else {
            // Clearing the segment background lets the control's own background, set in the
            // constructor, show through behind unselected segments.
            textView.setBackground(null);
            textView.setTextColor(normalTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }
        textView.setText(options.get(index));
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * options must be non-null. Each call discards the previous segments and itemViews, so list
     * indexes match the new options.
     */
    public void setOptions(List<String> options) {
        this.options = options;

        removeAllViews();
        itemViews.clear();

        for (int i = 0; i < this.options.size(); i++) {
            // The view is inflated with no parent, so the item layout's own root params are
            // dropped and the weighted params below apply. In a horizontal row, each segment gets
            // its content width plus an equal share of the leftover space.
            View itemView = layoutInflater.inflate(R.layout.item_multi_state_switch, null);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            addView(itemView, layoutParams);
            TextView tv = itemView.findViewById(R.id.SimpleMultiStateSwitch_text_id);
            itemViews.add(tv);

            updateItemStyle(tv, i);

            tv.setOnClickListener(new MultiStateSwitchClickListener(this, i));
        }
    }

    public  interface OnOptionSelectedListener{
        void onOptionSelected(int position);
    }

    /**
     * Null until setListener is called.
     */
    public OnOptionSelectedListener listener;
}
