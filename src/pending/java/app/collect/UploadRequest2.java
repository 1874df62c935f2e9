package app.collect;

import java.util.Map;

import app.util3.Utils;
import app.util4.AppUtils2;

/**
 * Upload request whose body is its own copy of the data passed in.
 */
public final class UploadRequest2
        extends BaseRequest {

    /**
     * 上传的压缩数据.
     */
    public byte[] data;
    public String type = "1";

    @Override
    public final byte[] getBody()
    {
        return this.data;
    }

    @Override
    public final Map<String, String> getParams()
    {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders()
    {
        Map<String, String> headers = Utils.singletonMap("Content-Type", "application/zip");
        // Content-Length is the length of the stored array.
        headers.put("Content-Length", String.valueOf(this.data.length));

        return headers;
    }

    @Override
    public final String buildUrl() {
        String format	= CodecUtils.decodeText("IaHR0cDovL2xvZ3MuYW1hcC5jb20vd3MvbG9nL3VwbG9hZD9wcm9kdWN0PSVzJnR5cGU9JXMmcGxhdGZvcm09JXMmY2hhbm5lbD0lcyZzaWduPSVz");

        Object[] args = new Object[5];
        args[0] = "1";
        args[1] = type;
        args[2] = "1";
        args[3] = "open";

        // 签名：数据前 50 字节加盐后取 MD5
        byte[] salt = CodecUtils.toBytes("SIGN_SALT_PLACEHOLDER");
        byte[] signSource = new byte[salt.length + 50];
        // Data must be at least 50 bytes long, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(this.data, 0, signSource, 0, 50);
        System.arraycopy(salt, 0, signSource, 50, salt.length);
        // The fifth format argument is the hex MD5 of the first 50 data bytes followed by the
        // salt.
        args[4] = CodecUtils.toHex(AppUtils2.digest(signSource, "MD5"));

        return String.format(format, args);
    }

    public UploadRequest2( byte[] data, String type) {
        // Cloning means later changes to the caller's array do not change the body; null data
        // throws NullPointerException.
        this.data = ((byte[]) data.clone());
        this.type = type;
    }

}
