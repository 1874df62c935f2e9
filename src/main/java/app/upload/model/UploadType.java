/*
 * Kinds of upload an UploadItem can carry: media or work.
 */
package app.upload.model;

public enum UploadType {
    UPLOAD_TYPE_MEDIA,
    UPLOAD_TYPE_WORK;
}
