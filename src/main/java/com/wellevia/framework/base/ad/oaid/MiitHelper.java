/*
 * Fetches device identifiers through the MDID SDK and answers queued OAID requests on the main
 * thread. requestOaid starts the SDK with this object as callback, wraps the listener in an
 * OaidRequest, and posts a register message that adds it to pendingRequests. Each request is then
 * answered by a later message: an answer message from OnSupport, from a non-1008614 InitSdk
 * result, or a 2000 ms timeout. Because every list change runs inside the main-looper handler, the
 * queue is only touched on one thread. The handler drops messages while context is still null.
 */
package com.wellevia.framework.base.ad.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.util3.Utils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.wellevia.framework.base.device.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MiitHelper implements IIdentifierListener {
    public Context context;
    public boolean supported;

    public MiitHelper(OnIdsAvailableListener listener) {
    }

    public synchronized void requestOaid(Context context, OnGetOaidListener listener) {
        this.context = context;
        long startTime = System.currentTimeMillis();

        // The InitSdk result decides below whether to wait for the SDK callback or answer at once,
        // and it is also recorded through DeviceUtils.
        int nres = initSdkForCode(context);
        OaidRequest request = new OaidRequest(listener, requestIndex, nres);
        requestIndex++;

        // The register message is posted before any answer or timeout message for this request.
        // The handler processes messages in order, so the request is already in pendingRequests
        // when its answer arrives.
        registerListener(request);
        long endTime = System.currentTimeMillis();
        if (nres == 1008614) {
            // time out the request if no identifier callback arrives in time
            Message message = handler.obtainMessage();
            // Timeout messages carry the request as obj, so processListener can cancel exactly
            // this request's timeout with removeMessages(1, request).
            message.what = 1;
            message.arg1 = request.index;
            message.obj = request;
            handler.sendMessageDelayed(message, 2000);
        } else {
            Message answer = handler.obtainMessage(3);
            answer.obj = "0 or non support device";
            handler.sendMessage(answer);
        }

        DeviceUtils.setCoreMiitErrorCode(context, String.valueOf(nres));
        Log.i("MiitHelper", "return value: " + nres);
    }

    public final int initSdkForCode(Context context){
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * Calls InitSdk without a callback. supported becomes true for result 0 or 1008614 and is
     * never set back to false, so one positive check sticks for this instance.
     */
    public synchronized boolean checkSupport(Context context) {
        int nres = MdidSdkHelper.InitSdk(context, true, null);
        if (nres == 0 || nres == 1008614) {
            this.supported = true;
        }

        DeviceUtils.setCoreMiitErrorCode(context, String.valueOf(nres));
        Log.i("MiitHelper", "return ifSuppportDevice: " + supported + ", nres:" + nres);
        return this.supported;
    }

    /**
     * The identifiers are read back through DeviceUtils using the context from the latest
     * requestOaid, not values passed in the request.
     */
    public final String buildLogString(String listerType, OaidRequest request) {
        return (new StringBuffer()).append("listerType: ").append(listerType).append(", ").append("errorCode: ").append(request.errorCode).append(", ").append("listenerIndex: ").append(request.index).append(", ").append("oaid: ").append(DeviceUtils.getMiitOAID(this.context)).append(", ").append("vaid: ").append(DeviceUtils.getMiitVAID(this.context)).append(", ").append("aaid: ").append(DeviceUtils.getMiitAAID(this.context)).toString();
    }

    public final void registerListener(OaidRequest request) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = request;
        handler.sendMessage(message);
        Log.i("MiitHelper", "registListener() thread:" + Thread.currentThread());
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        Message answer = handler.obtainMessage(3);
        answer.obj = "1 or support device";
        handler.sendMessage(answer);
    }

    /**
     * Increments once per requestOaid and is stored in each OaidRequest as its index, which the
     * timeout message also carries.
     */
    public int requestIndex = 0;
    public List<OaidRequest> pendingRequests = new ArrayList(3);
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (context == null) {
                return;
            }

            Log.i("MiitHelper", Utils.newStringBuilder("handleMessage() message:").append(msg.what).toString());
            switch (msg.what) {
                // A timeout answers the request only if it is still pending. A request already
                // answered by processListener has been removed, so its listener is not called a
                // second time.
                case 1:
                    OaidRequest timeOutRequest = (OaidRequest) msg.obj;
                    if (timeOutRequest != null) {
                        if (pendingRequests.contains(timeOutRequest)) {
                            DeviceUtils.getDeviceUUID_v2(context);
                            OnGetOaidListener listener = timeOutRequest.listener;
                            if (listener != null) {
                                listener.onOaidListener(buildLogString("time out", timeOutRequest));
                            }

                            pendingRequests.remove(timeOutRequest);
                        }
                    }
                    break;
                case 2:
                    OaidRequest request = (OaidRequest) msg.obj;
                    pendingRequests.add(request);
                    break;
                case 3:
                    // The answer prefix, "1 or support device" or "0 or non support device",
                    // becomes the listerType in the string passed to the listener.
                    String prefix = String.valueOf(msg.obj);
                    processListener(prefix);
            }
        }
    };

    /**
     * Answers only the head of the queue per message, and removes that request's pending timeout message.
     */
    private void processListener(String prefix) {
        // With two pending requests, one answer message answers only the first. The second waits
        // for another answer message or its own timeout.
        Log.i("MiitHelper", Utils.newStringBuilder("processListener() size:").append(this.pendingRequests.size()).toString());
        Iterator it = pendingRequests.iterator();
        if (it.hasNext()) {
            DeviceUtils.getDeviceUUID_v2(context);
            OaidRequest request = (OaidRequest) it.next();
            if (handler.hasMessages(1, request)) {
                handler.removeMessages(1, request);
            }

            OnGetOaidListener listener = request.listener;
            if (listener != null) {
                listener.onOaidListener(buildLogString(prefix, request));
            }

            it.remove();
            Log.i("MiitHelper", "processListener() thread:" + Thread.currentThread() + ", prefix:" + prefix + ", size:" + this.pendingRequests.size());
        }
    }

    public interface OnIdsAvailableListener {
        void onIdsAvailable(String ids);
    }
}
