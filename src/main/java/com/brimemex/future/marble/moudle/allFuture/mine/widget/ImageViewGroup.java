package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gartanex.future.marble.R;

import app.browse.image.BrowseImageBuilder;
import app.media.model.MediaItem;
import app.util.ResourceUtils;

import java.util.List;

/**
 * The pictures of a comment in a notice row: a row of up to three thumbnails; a tap opens the
 * image browser on all of them, at the tapped one.
 */
public class ImageViewGroup extends LinearLayout {
    private static final int MAX_SHOWN = 3;

    public ImageViewGroup(Context context) {
        this(context, null);
    }

    public ImageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImage(List<MediaItem> images) {
        removeAllViews();
        int size = ResourceUtils.dp2px(80);
        for (int i = 0; i < images.size() && i < MAX_SHOWN; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = ResourceUtils.dp2px(4);
            addView(imageView, params);
            Glide.with(imageView).load(images.get(i).getLDUrl()).placeholder(R.color.gray).into(imageView);
            int position = i;
            imageView.setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    new BrowseImageBuilder((Activity) getContext()).setImageInfos(images)
                            .setFirstPosition(position).setSourceView(imageView).start();
                }
            });
        }
    }
}
