package app.util4;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line (CommonUtils.aesEncrypt).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
