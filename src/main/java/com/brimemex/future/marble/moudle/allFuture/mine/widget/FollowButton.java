package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartanex.future.marble.R;

/**
 * Follow toggle: shows "follow" on blue while isFollow is false and "followed" on grey once it is
 * true. The click handler of the page decides, then calls setFollow (Kotlin's isFollow property).
 */
public class FollowButton extends AppCompatTextView {
    private boolean isFollow;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollow(false);
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
        setText(follow ? R.string.already_follow : R.string.follow);
        setTextColor(follow ? Color.parseColor("#999999") : Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100f);
        background.setColor(follow ? Color.parseColor("#EDEDED") : Color.parseColor("#3975F6"));
        setBackground(background);
    }

    /** Like {@link #setFollow(boolean)}, then shows text instead of the default label. */
    public void setFollow(boolean follow, CharSequence text) {
        setFollow(follow);
        setText(text);
    }
}
