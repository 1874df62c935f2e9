package com.wellevia.dfga.sdk.bean;

/**
 * An event row as stored and uploaded: a client log Event or an app AppEvent.
 */
public interface IEvent {
    String getEventKey();

    String getTimestamp();

    /** "1" client log, "2" monitor log, "5" app event. */
    String getType();

    /** The key under which EventKeyCache keeps the latest event of its kind. */
    String makeKeyByEvent();
}
