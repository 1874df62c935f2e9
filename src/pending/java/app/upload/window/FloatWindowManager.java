/*
 * Process-wide owner of the floating upload window. The lazily created singleton builds one set of
 * overlay layout params: not focusable, anchored top-left, wrap content, with the window type
 * chosen by API level. It also creates one FloatView that shares those params, plus a main-looper
 * Handler. updateProgress posts its view changes to that handler so they run on the main thread.
 * Both updateProgress and hide act only while showing is true and a view exists.
 */
package app.upload.window;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.MyApplication;

public class FloatWindowManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile FloatWindowManager instance;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean showing;
    public FloatView floatView;
    public Handler handler;

    public FloatWindowManager() {
        windowManager = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE lets key input go to the windows behind the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // From O onward the overlay is TYPE_APPLICATION_OVERLAY; on N it is always TYPE_TOAST. Below N,
        // TYPE_PHONE is used only when SYSTEM_ALERT_WINDOW is granted; otherwise TYPE_TOAST is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            String pkg = MyApplication.context.getPackageName();
            PackageManager pm = MyApplication.context.getPackageManager();
            boolean hasPermission = (pm.checkPermission(
                    "android.permission.SYSTEM_ALERT_WINDOW", pkg) == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }

        floatView = new FloatView(MyApplication.context);
        // The view keeps this same params object, so its drag updates change the params this
        // manager holds.
        floatView.setParams(layoutParams);
        handler = new Handler(Looper.getMainLooper());
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void hide() {
        if (showing && floatView != null) {
            // Clearing showing after removal keeps a second hide call from removing the view
            // again.
            WindowManager windowManager = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatView);
            showing = false;
        }
    }

    /**
     * task, success and fail are counts, and the total shown is their sum, so task counts the
     * items still in progress.
     */
    public void updateProgress(final int task, final int success, final int fail) {
        if (showing && floatView != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: task 3, success 2, fail 1 shows "正在上传3/6" with the uploading icon
                    // and no detail link.
                    if (task != 0) {  //正在上传中..
                        String text = Utils.newBuilder("正在上传")
                                .append(success + fail).append("/").append(task + success + fail).toString();
                        floatView.setText(text);
                        floatView.setImageRes(R.drawable.uploading);
                        floatView.setShowMoreVisible(false);
                    } else {
                        if (fail == 0) {     //上传成功
                            floatView.setText("上传成功");
                            floatView.setImageRes(R.drawable.upload_success);
                            floatView.setShowMoreVisible(false);
                            // hide re-checks showing, so if the window was already removed within
                            // these 500 ms, this delayed call does nothing.
                            floatView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hide();
                                }
                            }, 500);
                        } else {
                            // The failure text is built from fail and the suffix, the detail link
                            // is shown so the user can ask for details, and the window stays up.
                            String text = Utils.buildString(new StringBuilder(), fail, "张上传失败");
                            floatView.setText(text);
                            floatView.setImageRes(R.drawable.upload_fail);
                            floatView.setShowMoreVisible(true);
                        }
                    }
                }
            });
        }
    }
}
