// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves: the picture of a post,
// kept as JPEG bytes; the Weibo app takes at most 2 MB.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public static final int DATA_SIZE_MAX = 2 * 1024 * 1024;
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= DATA_SIZE_MAX;
    }
}
