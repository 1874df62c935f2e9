/*
 * Checked exception with a numeric code and an optional cause; message is assigned after
 * construction, and getErrorMsg reads it.
 */
package app.net.rx;

public class NetException extends Exception {

    public int code; //错误代码

    public String message;  // 错误消息


    public NetException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public String getErrorMsg() {
        return message;
    }
}
