/*
 * An upload job that carries its IOActionType, the queue that owns it, a sequence number, a cancel
 * flag and an optional tag. UploadEventQueue.add fills in the owner and the sequence, and
 * compareTo uses the sequence to order requests inside that queue.
 */
package com.wellevia.dfga.sdk.manager.request;

import com.wellevia.dfga.sdk.manager.queue.UploadEventQueue;
import com.wellevia.dfga.sdk.service.IOActionType;

public class UploadRequest<T> implements Comparable<UploadRequest<T>> {

  /**
   * The only constructor overwrites this default.
   */
  public IOActionType mEventType = IOActionType.CLIENT_AND_MONITOR;

  /**
   * 事件缓存队列
   */
  public UploadEventQueue mRequestQueue;

  /**
   * 事件序列号
   */
  public Integer mSequence;

  /**
   * 是否取消事件提交
   */
  public boolean mCanceled = false;

  public static final String REQUEST_TAG = "tag_request";
  /**
   * 用于标记请求队列的唯一键
   */
  public Object mTag;

  public UploadRequest(IOActionType ioActionType) {
    this.mEventType = ioActionType;
  }

  /**
   * Sets the flag and nothing else; the request stays queued, and the flag can only be seen
   * through isCanceled.
   */
  public void cancel() {
    mCanceled = true;
  }

  /**
   * Removes the request from its owner's tracking set; this does nothing if the request was never
   * added to a queue.
   */
  public void finish(final String tag) {
    if (mRequestQueue != null) {
      mRequestQueue.finish(this);
    }
  }

  public IOActionType getEventType() {
    return mEventType;
  }

  public void setmEventType(IOActionType mEventType) {
    this.mEventType = mEventType;
  }

  /**
   * Always NORMAL here, so plain UploadRequests are ordered by sequence alone unless a subclass
   * overrides this.
   */
  public Priority getPriority() {
    return Priority.NORMAL;
  }

  /**
   * Throws until UploadEventQueue.add has stamped the request.
   */
  public final int getSequence() {
    if (mSequence == null) {
      throw new IllegalStateException("getSequence called before setSequence");
    }
    return mSequence;
  }

  public Object getTag() {
    return mTag;
  }

  public void setTag(Object mTag) {
    this.mTag = mTag;
  }

  public boolean isCanceled() {
    return mCanceled;
  }

  public void setRequestQueue(UploadEventQueue requestQueue) {
    mRequestQueue = requestQueue;
  }

  public final void setSequence(int sequence) {
    mSequence = sequence;
  }

  @Override
  public String toString() {
    return new StringBuilder("UploadRequest{")
        .append("mEventType=").append(mEventType)
        .append(", mSequence=").append(mSequence)
        .append(", mRequestQueue=").append(mRequestQueue)
        .append(", mCanceled=").append(mCanceled)
        .append(", mTag=").append(mTag)
        .append('}')
        .toString();
  }

  /**
   * Worked example with equal priorities and sequences 3 and 7: 3 - 7 = -4, so 3 comes first. With
   * this at HIGH (ordinal 2) and the other at LOW (0): 0 - 2 = -2, so HIGH comes first.
   */
  @Override
  public int compareTo(UploadRequest<T> other) {
    Priority left = getPriority();
    Priority right = other.getPriority();

    return left == right
        ? this.mSequence - other.mSequence
        : right.ordinal() - left.ordinal();
  }
}
