/*
 * Lazily creates one shared helper that chooses how to answer an OAID request. initMiitSDK uses
 * the MDID SDK only when DeviceUtils reports a supported CPU and ifSupportMiitDevice passes. It
 * then loads the SDK once and hands the listener to MiitHelper.requestOaid. If either check fails,
 * or anything thrown is caught, the listener receives DeviceUtils.getDeviceUUID_v2 instead. The
 * support result is cached after its first computation, or forced through setmIsSupportDevice.
 */
package com.wellevia.framework.base.ad.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.wellevia.framework.base.device.DeviceUtils;

public class MiitSDKWrapper {
    public static final String TAG = "MiitSDKWrapper";

    public static volatile MiitSDKWrapper instance;

    public MiitHelper mMiitHelper;
    public boolean mIsSupportDevice= false;
    public boolean hasChecked = false;

    /**
     * Double-checked locking. The volatile field lets other threads see the fully built instance
     * after the first check outside the lock.
     */
    public static MiitSDKWrapper getInstance() {
        if (instance == null) {
            synchronized (MiitSDKWrapper.class) {
                if (instance == null) {
                    instance = new MiitSDKWrapper();
                }
            }
        }
        return instance;
    }

    private void processAsUnsupportDevice(Context context, OnGetOaidListener listener) {
        if(listener != null){
            String uuid = DeviceUtils.getDeviceUUID_v2(context);
            Log.e(TAG, "not support processListener() uuid:" + uuid);
            listener.onOaidListener(uuid);
        }
    }

    /**
     * The finally block marks the check done even when it throws, so a failed check caches false.
     * If the SDK failed to load, mMiitHelper is null, and the resulting NullPointerException is
     * caught here as false.
     */
    public synchronized boolean ifSupportMiitDevice(Context context){
        if(hasChecked){
            return  mIsSupportDevice;
        }

        try {
            loadMiitSDKIfNeed(context);
            mIsSupportDevice = mMiitHelper.checkSupport(context);

        } catch (Exception e) {
            Log.d(TAG, "exception:" + e);
            mIsSupportDevice = false;
        }catch (Error e) {
            Log.d(TAG, "error:" + e);
            mIsSupportDevice = false;
        }finally {
            hasChecked = true;
        }

        return mIsSupportDevice;
    }

    /**
     * If InitEntry throws an Exception, mMiitHelper stays null and the next call tries again. An
     * Error is not caught here and reaches the callers, which catch Error.
     */
    private synchronized void loadMiitSDKIfNeed(Context context) {
        if(mMiitHelper != null){
            return;
        }
        try {
            JLibrary.InitEntry(context);
            mMiitHelper = new MiitHelper(new MiitHelper.OnIdsAvailableListener() {
                @Override
                public void onIdsAvailable(String idsInfo) {
                    Log.e(TAG, "OnIdsAvalid() ids:" + idsInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void initMiitSDK(Context context, OnGetOaidListener listener) {
        boolean ifCPUSupportMiitSDK = DeviceUtils.ifSupportDeviceCPU();
        Log.e(TAG, "initMiitSDK() ifCPUSupportMiitSDK:" + ifCPUSupportMiitSDK);

        // The early return after delegation means the UUID fallback runs only when a check fails
        // or the SDK path throws.
        if (ifCPUSupportMiitSDK && ifSupportMiitDevice(context)) {
            try {
                loadMiitSDKIfNeed(context);
                mMiitHelper.requestOaid(context, listener);
                return;
            }
            catch (Exception e) {
                Log.d(TAG, "exception:" + e);
            }
            catch (Error e) {
                Log.d(TAG, "error:" + e);
            }
        }

        processAsUnsupportDevice(context, listener);
    }

    /**
     * Forces the cached result, so later ifSupportMiitDevice calls return val without calling the
     * SDK.
     */
    public void setmIsSupportDevice(boolean val){
        mIsSupportDevice = val;
        hasChecked = true;
    }
}
