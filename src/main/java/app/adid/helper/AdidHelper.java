/*
 * Fetches the adid on a background thread and hands it, on the main thread, to every listener
 * queued while the fetch was pending, or hands them the empty string if 2000 ms pass first.
 * requestAdid queues each listener and starts a fetch only when none is pending. The worker
 * cancels the timeout, stores the value via DeviceUtils and posts it. The handler passes either
 * message to notifyListeners, which calls and then empties the shared list.
 */
package app.adid.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.wellevia.framework.base.ad.adid.OnGetAdidListener;
import com.wellevia.framework.base.ad.adid.c;
import com.wellevia.framework.base.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步获取adid，并回调给所有等待的listener
 */
public class AdidHelper {

    public static Context appContext;

    //保存异步请求adid的listener队列，用于回调
    public static List<OnGetAdidListener> listeners = new ArrayList<OnGetAdidListener>(3);

    /**
     * True from scheduling a fetch until the worker posts its result; read and written only under
     * the class lock.
     */
    public static boolean isCalled;

    /**
     * 获取adid：
     * 在子线程中读取adid，结果或超时后的默认值会在主线程回调给所有listener
     */
    public static synchronized void requestAdid(final Context context, OnGetAdidListener l){
        appContext = context.getApplicationContext();
        Log.e("AdidHelper", "getAdid() IN");
        listeners.add(l);
        if(!isCalled){
            isCalled = true;
            Message msg = handler.obtainMessage();
            msg.what = MSG_DEFAULT_CALLBACK;
            // If this fallback fires first, the queued listeners receive the empty string and are
            // cleared, and listeners added afterwards wait for the worker's MSG_ADID.
            handler.sendMessageDelayed(msg, 2000);

            Log.e("AdidHelper", "called getAdid() isCalled:" + isCalled);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String adid = "";
                    try {
                        // Any exception leaves adid as the empty string, which is then stored and
                        // delivered like a real value.
                        adid = c.a(context).a();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.e("AdidHelper", "getAdid() adid:" + adid);
                    if(handler.hasMessages(MSG_DEFAULT_CALLBACK)){
                        handler.removeMessages(MSG_DEFAULT_CALLBACK);
                    }
                    //adid存入设备信息中
                    DeviceUtils.setAdid(context, adid);
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_ADID;
                    msg.obj = adid;
                    // Posting and resetting isCalled under the same lock as requestAdid means a
                    // concurrent request either sees true and is answered by this message, or sees
                    // false and starts its own fetch.
                    synchronized (AdidHelper.class) {
                        handler.sendMessage(msg);
                        isCalled = false;
                    }
                }
            }).start();
        }
    }


    public static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            Log.e("AdidHelper", "handleMessage() message:" + msg);
            String adid = "";
            switch (msg.what) {
                // There is no break, so MSG_ADID sets adid and falls through to the notify step,
                // while MSG_DEFAULT_CALLBACK alone notifies with the empty string.
                case MSG_ADID: {
                    adid = String.valueOf(msg.obj);
                }
                case MSG_DEFAULT_CALLBACK: {
                    notifyListeners(adid);
                }
                break;
                default:{

                }
                break;
            }
        }
    };


    public static void notifyListeners(String adid){
        synchronized (AdidHelper.class) {
            //获取设备UUID
            if (appContext != null) {
                DeviceUtils.getDeviceUUID_v2(appContext);
            }
            for(int i=0;i<listeners.size();i++){
                OnGetAdidListener l = listeners.get(i);
                if(l != null){
                    l.onAdidComplete(adid);
                }
            }
            listeners.clear();
        }
    }




    private static final int MSG_ADID                   = 0x03;
    //默认回调,防止获取adid太慢或无响应时无法回调
    private static final int MSG_DEFAULT_CALLBACK       = 0x01;

}
