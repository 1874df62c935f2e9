/*
 * Stages of one upload: init, waiting, uploading, then success or failure for the picture and for
 * the info.
 */
package app.upload.model;

public enum UploadStatus {
    UPLOAD_INIT,
    UPLOAD_INIT_FAILURE,
    UPLOAD_WAIT,
    UPLOADING,
    UPLOAD_PIC_SUCCESS,
    UPLOAD_PIC_FAILURE,
    UPLOAD_INFO_SUCCESS,
    UPLOAD_INFO_FAILURE
}
