package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image whose corners are chosen one by one (the per-corner radius attributes of
 * RoundImageView).
 */
public class SelectableRoundedImageView extends RoundImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
