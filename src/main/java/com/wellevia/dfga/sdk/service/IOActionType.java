package com.wellevia.dfga.sdk.service;

/**
 * The order of these constants sets their ordinal() values.
 */
public enum IOActionType {
    REACHED_DB_FILE_LIMITATION, DELETE_OLDER_EVENTS, CLIENT_AND_MONITOR, CLIENT, MONITOR, CLIENT_OR_MONITOR,
}
