/*
 * Floating status view for upload progress that the user can drag around the screen. It inflates
 * its own layout and exposes setters for the status icon, the text and the detail link. On each
 * drag it moves its window through WindowManager.updateViewLayout. setParams must be called before
 * any drag, because moves write into layoutParams.
 */
package app.upload.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.upload.ShowUploadDetailEvent;
import app.util6.CommonUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.MyApplication;

import i1.a.a.c;

public class FloatView extends LinearLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public float touchStartX, touchStartY;
    public float touchRawX, touchRawY;
    public ImageView statusImage;
    public TextView statusText;
    public int statusBarHeight;

    public TextView detailText;

    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_upload_window, this);
        statusImage = (ImageView) findViewById(R.id.img_uploadStatus);
        statusText = (TextView) findViewById(R.id.tv_uploadStatus);

        detailText = (TextView) findViewById(R.id.tv_showDetail);
        detailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the detail link hands a new ShowUploadDetailEvent to c.b().f; the view
                // itself does nothing else.
                c.b().f(new ShowUploadDetailEvent());
            }
        });
        // Read once here and subtracted from the raw y on every drag.
        statusBarHeight = CommonUtils.getStatusBarHeight(MyApplication.context);
    }

    public void setImageRes(int id) {
        if (statusImage != null) {
            statusImage.setImageResource(id);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public void setShowMoreVisible(boolean visible) {
        detailText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setText(String text) {
        if (statusText != null) {
            statusText.setText(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset of the touch inside the view, kept so the window holds the same point
                // under the finger while dragging.
                touchStartX = event.getX();
                touchStartY = event.getY();
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候更新悬浮窗的位置
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                // Example: a touch at (20, 10) inside the view, the finger at raw (300, 500) and a
                // status bar of 60 give window x 280 and y 430.
                layoutParams.x = (int) (touchRawX - touchStartX);
                layoutParams.y = (int) (touchRawY - statusBarHeight - touchStartY);
                windowManager.updateViewLayout(this, layoutParams);
                break;
        }
        // Returning true claims the gesture, so ACTION_MOVE events keep arriving after
        // ACTION_DOWN.
        return true;
    }
}
