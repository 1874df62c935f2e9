/*
 * Construction keeps nothing from the given UploadType; the class has no fields or methods.
 */
package app.upload;

import app.upload.model.UploadType;

public class UploadConfigHolder {

    public UploadConfigHolder(UploadType template) {
    }
}
