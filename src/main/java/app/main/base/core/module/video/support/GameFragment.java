package app.main.base.core.module.video.support;

import android.view.View;

/**
 * Measures a video render view: the picture (with its sample aspect ratio, and swapped for a
 * rotation of 90 or 270 degrees) is fitted inside the space the parent offers, keeping its shape.
 */
public class GameFragment {

    /** Size and sample aspect ratio of the picture being shown. */
    public interface VideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }

    public final View view;
    public final VideoParamsListener params;
    private int measuredWidth;
    private int measuredHeight;

    public GameFragment(View view, VideoParamsListener params) {
        this.view = view;
        this.params = params;
    }

    public void prepareMeasure(int rotation, int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 90 || rotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int videoWidth = params.getCurrentVideoWidth();
        int videoHeight = params.getCurrentVideoHeight();
        int sarNum = params.getVideoSarNum();
        int sarDen = params.getVideoSarDen();
        if (sarNum > 0 && sarDen > 0) {
            videoWidth = videoWidth * sarNum / sarDen;
        }
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                specWidth = videoWidth;
            }
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                specHeight = videoHeight;
            }
            if ((long) videoWidth * specHeight > (long) specWidth * videoHeight) {
                width = specWidth;
                height = (int) ((long) specWidth * videoHeight / videoWidth);
            } else {
                height = specHeight;
                width = (int) ((long) specHeight * videoWidth / videoHeight);
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
