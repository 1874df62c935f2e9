/*
 * Shows an image with a progress bar and a text label on top, all inflated from a layout, with the
 * image optionally taken from the VPI_src attribute. The constructor inflates the layout and looks
 * up the three children once. The setters then update those children, and each one skips a child
 * that was not found. Progress is checked to be within 0–100. The bar gets the complement of that
 * value, while the label shows the value itself.
 */
package com.bratelor.dls.marble.baseui.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import app.util.ResourceUtils;

/**
 * 带进度的图片布局
 */
public class VerticalProgressImageView extends RelativeLayout {
    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView progressText;
    public Drawable srcDrawable;

    public VerticalProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only VPI_src is read. Without it srcDrawable stays null and the image the layout defines
        // is kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressImageView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.VerticalProgressImageView_VPI_src) {
                srcDrawable = typedArray.getDrawable(R.styleable.VerticalProgressImageView_VPI_src);
            }
        }
        typedArray.recycle();

        // Passing true attaches the layout to this view, so inflate returns this and the lookups
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_progress, this, true);
        imageView = view.findViewById(R.id.img_pic);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.tv_progress);
        if (srcDrawable != null) {
            imageView.setImageDrawable(srcDrawable);
        }
    }


    public ImageView getImageView() {
        return imageView;
    }

    /**
     * 设置进度
     *
     * @param progress 0到1之间
     */
    public void setProgress(float progress) {
        // Converts a 0–1 fraction to a percent and truncates it, so 0.456 becomes 45. A value such
        // as 1.2 becomes 120, which the int overload rejects.
        setProgress((int) (progress * 100));
    }

    /**
     * 设置进度,  直接设置数字, 内部处理了%
     */
    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            throw new RuntimeException("progress is error");
        }
        if (progressBar != null) {
            // The bar gets the remainder, not the value: progress 30 sets the bar to 70, and 100
            // sets it to 0.
            progressBar.setProgress(100 - progress);
        }
        if (progressText != null) {
            // The label is the progress_img_percent string resource formatted with the unchanged
            // value.
            progressText.setText(String.format(ResourceUtils.getString(R.string.progress_img_percent), progress));
        }
    }

    /**
     * 设置进度条进度,  直接设置数字
     */
    public void setProgressBarProgress(int progress) {
        if (progress < 0 || progress > 100) {
            throw new RuntimeException("progress is error");
        }
        if (progressBar != null) {
            // Same inversion as setProgress, but the label text is left as it is.
            progressBar.setProgress(100 - progress);
        }
    }

    public void setProgressText(String text) {
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    public void setProgressVisible(boolean visible) {
        // One flag drives both views, and hidden views use GONE, so they take no layout space.
        setProgressTextVisible(visible);
        setProgressBarVisible(visible);
    }

    public void setProgressBarVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setProgressTextVisible(boolean visible) {
        if (progressText != null) {
            progressText.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
