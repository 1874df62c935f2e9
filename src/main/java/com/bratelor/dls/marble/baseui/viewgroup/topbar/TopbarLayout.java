package com.bratelor.dls.marble.baseui.viewgroup.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import app.ui.partclick.PartClickListener;

/**
 * Title bar: a left image (back), the main title, a function title, a right text or image and a
 * second right image. Each part reports its clicks to the PartClickListener.
 */
public class TopbarLayout extends FrameLayout {
    public ImageView img_left;
    public TextView tv_mainTitle;
    public TextView tv_functionTitle;
    public TextView tv_right;
    public ImageView img_right;
    public ImageView img_right2;
    public PartClickListener listener;

    public TopbarLayout(Context context) {
        this(context, null);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.baseui_layout_topbar, this, true);
        img_left = findViewById(R.id.img_topbar_left);
        tv_mainTitle = findViewById(R.id.tv_topbar_mainTitle);
        tv_functionTitle = findViewById(R.id.tv_topbar_functionTitle);
        tv_right = findViewById(R.id.text_topbar_right);
        img_right = findViewById(R.id.img_topbar_right);
        img_right2 = findViewById(R.id.img_topbar_right_2);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopbarLayout);
        setMainTitle(array.getText(R.styleable.TopbarLayout_mainTitle));
        setFunctionTitle(array.getText(R.styleable.TopbarLayout_functionTitle));
        setRightText(array.getText(R.styleable.TopbarLayout_rightText));
        setRightImage(array.getDrawable(R.styleable.TopbarLayout_rightImage));
        setRight2Image(array.getDrawable(R.styleable.TopbarLayout_right2Image));
        if (!array.getBoolean(R.styleable.TopbarLayout_showLeft, true)) {
            img_left.setVisibility(GONE);
        }
        array.recycle();
        img_left.setOnClickListener(v -> {
            if (listener != null) listener.onLeftPartClick();
        });
        tv_functionTitle.setOnClickListener(v -> {
            if (listener != null) listener.onFunctionPartClick();
        });
        OnClickListener right = v -> {
            if (listener != null) listener.onRightPartClick();
        };
        tv_right.setOnClickListener(right);
        img_right.setOnClickListener(right);
        img_right2.setOnClickListener(v -> {
            if (listener != null) listener.onRight2PartClick();
        });
    }

    public void setOnTopbarClickListener(PartClickListener listener) {
        this.listener = listener;
    }

    public ImageView getImg_left() {
        return img_left;
    }

    public ImageView getImg_right() {
        return img_right;
    }

    public TextView getTv_mainTitle() {
        return tv_mainTitle;
    }

    public void setMainTitle(CharSequence title) {
        tv_mainTitle.setText(title);
    }

    public void setMainTitleTextColor(int color) {
        tv_mainTitle.setTextColor(color);
    }

    public void setFunctionTitle(CharSequence title) {
        tv_functionTitle.setText(title);
        tv_functionTitle.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    /** A right text hides the right image: the two share the right part. */
    public void setRightText(CharSequence text) {
        tv_right.setText(text);
        updateRightPart(text != null && text.length() > 0);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    public void setRightTextSize(int sp) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightImage(Drawable drawable) {
        img_right.setImageDrawable(drawable);
        updateRightPart(tv_right.length() > 0);
    }

    public void setRight2Image(Drawable drawable) {
        img_right2.setImageDrawable(drawable);
        img_right2.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** Shows the right text when isText, else the right image if it has one. */
    public void updateRightPart(boolean isText) {
        tv_right.setVisibility(isText ? VISIBLE : GONE);
        img_right.setVisibility(!isText && img_right.getDrawable() != null ? VISIBLE : GONE);
    }

    public void setRightVisibility(int visibility) {
        findViewById(R.id.right_part).setVisibility(visibility);
    }
}
