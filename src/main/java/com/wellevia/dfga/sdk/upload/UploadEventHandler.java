package com.wellevia.dfga.sdk.upload;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.List;

/**
 * A chain of handlers. Each one handles its own type string and forwards anything else to
 * mNextHandler.
 */
public abstract class UploadEventHandler {
    
    /**
     * Set only by the first uploadClientAndMonitorEvents call. Later contexts are ignored.
     */
    public Context mContext;
    
    public UploadEventHandler mNextHandler = null;

    public UploadEventHandler(UploadEventHandler nextHandler) {
        this.mNextHandler = nextHandler;
    }

    /**
     * 计算上传轮数
     * 如果整除piece，计算的轮数为 eventSize/piece；否则，轮数为eventSize/piece + 1，最少为1轮
     * 最大轮数为maxTimes。
     * 一次需要上报的日志量较大时，强制指定最多只能上报maxTimes次，多余的下次再上传。
     */
    private long computeTimes(long eventSize, int piece, int maxTimes) {
        // For example, 25 events with a piece of 10 give 3 rounds, 0 events give 1 round, and 250
        // events are capped at maxTimes. A piece of 0 throws ArithmeticException.
        long times = eventSize / piece;
        if (eventSize % piece != 0) {
            times += 1;
        }
        if (times == 0) {
            times += 1;
        }
        Logger.d("upload event times = " + times);
        return times > maxTimes ? maxTimes : times;
    }

    public void uploadEvent(Context context, String type) {
        if (mNextHandler != null) {
            mNextHandler.uploadEvent(context, type);
        } else {
            Logger.e("the type is %s which is invalid.", type);
        }
    }

    public void uploadClientAndMonitorEvents(Context context) {
        if (this.mContext == null) {
            this.mContext = context;
        }
        int piece = getPiece();
        long eventSize = getEventSize();

        // At most 10 rounds run per call, and the rest wait for the next call.
        long times = computeTimes(eventSize, piece, 10);
        Logger.e("piece = " + piece + ", times = " + times);
        DeviceInfo deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo(mContext);
        // 循环times次，上传事件
        while (times > 0) {
            uploadEvents(deviceInfo, piece);
            times--;
        }
    }

    public abstract void uploadEvents(DeviceInfo deviceInfo, long piece);

    public int getPiece() {
        return ConfigManager.getInstance().getLogxPieces(mContext);
    }

    public abstract long getEventSize();

    public List<Event> getTopEventList(long piece, String type) {
        return DBManager.getInstance().getTopEventsByType(mContext, piece, type);
    }

    public long getEventSize(String type) {
        return DBManager.getInstance().getEventSizeByType(mContext, type);
    }

}
