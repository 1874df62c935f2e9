/*
 * Plain holder that pairs an upload's name with its status and a message; all three fields are
 * public and can be changed.
 */
package app.upload;

import app.upload.model.UploadStatus;

public class UploadRecord {
    public String name;
    public UploadStatus status;
    public String message;

    public UploadRecord(String name, UploadStatus status, String message) {
        this.name = name;
        this.status = status;
        this.message = message;
    }
}
