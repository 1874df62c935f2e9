package com.wellevia.dfga.sdk.event.base;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.bean.TaskInfo;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.ForegroundHelper;
import com.wellevia.dfga.sdk.manager.SessionManager;
import com.wellevia.dfga.sdk.manager.TaskInfoManager;
import com.wellevia.dfga.sdk.manager.queue.GenerateEventQueue;
import com.wellevia.dfga.sdk.net.DownloadParams;
import com.wellevia.dfga.sdk.net.app.NetType;
import com.wellevia.dfga.sdk.utils.AppUtils;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.DeviceUtils;

/**
 * An event waiting in the GenerateEventQueue. A dispatcher thread calls completeEvent, which
 * builds the stored row (generateEvent) and hands it to handleEvent. Priority 1 is the most
 * urgent; equal priorities keep their queue order.
 */
public abstract class BaseEvent<T> implements Comparable<BaseEvent<T>> {

    public final Context mContext;
    public final int mTaskId;
    public final String mEventKey;
    public final int mPriority;
    public final int mEventSourceType;

    public GenerateEventQueue mRequestQueue;
    public Integer mSequence;
    public Object mTag;
    public boolean mCanceled;

    public BaseEvent(Context context, int taskId, String eventKey) {
        this(context, taskId, eventKey, 2);
    }

    public BaseEvent(Context context, int taskId, String eventKey, int priority) {
        this(context, taskId, eventKey, priority, 1);
    }

    public BaseEvent(Context context, int taskId, String eventKey, int priority, int eventSourceType) {
        mContext = context;
        mTaskId = taskId;
        mEventKey = eventKey;
        mPriority = priority;
        mEventSourceType = eventSourceType;
    }

    public abstract String getHint();

    public abstract void handleEvent(IEvent event);

    public abstract String getNetwork(int i);

    public abstract String getType();

    /** Builds the row, then handles it; an event without a key builds nothing. */
    public IEvent completeEvent() {
        IEvent event = TextUtils.isEmpty(mEventKey) ? null : generateEvent();
        if (event != null) {
            handleEvent(event);
        }
        return event;
    }

    /** A client or monitor log row of this event's task. */
    public IEvent generateEvent() {
        TaskInfo taskInfo = TaskInfoManager.getInstance().getTaskInfo(mContext, mTaskId);
        return new Event()
                .setAppId(String.valueOf(taskInfo.getAid()))
                .setChannel(String.valueOf(taskInfo.getChannelId()))
                .setTaskId(String.valueOf(mTaskId))
                .setTaskVersion(taskInfo.getTaskVersion())
                .setEventKey(mEventKey)
                .setHint(getHint())
                .setSessionId(SessionManager.getInstance().getSession())
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setType(getType())
                .setVersionCode(AppUtils.getAppVersionCodeStr(mContext))
                .setNetw(DeviceUtils.getNetWorkType(mContext))
                .setWriteEvent(ForegroundHelper.getInstance().getWriteEvent(mContext))
                .setPriority(mPriority)
                .setEventUrl(getEventUrl())
                .setSourceType(String.valueOf(mEventSourceType));
    }

    public void saveEvent(IEvent event) {
        if (event instanceof Event) {
            DBManager.getInstance().saveEvent(mContext, (Event) event);
        }
    }

    /** The address the row is uploaded to, kept with it. */
    public String getEventUrl() {
        return mTaskId == Constant.APP_TASK ? DownloadParams.getAppUrl(NetType.UPLOAD) : DownloadParams.getUploadEventUrl();
    }

    public BaseEvent<T> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public void setRequestQueue(GenerateEventQueue queue) {
        mRequestQueue = queue;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void finish(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    @Override
    public int compareTo(BaseEvent<T> other) {
        return mPriority == other.mPriority ? mSequence - other.mSequence : mPriority - other.mPriority;
    }
}
