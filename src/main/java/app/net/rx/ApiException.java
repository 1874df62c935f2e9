/*
 * Unchecked error holding a result code and message; the message also goes to the superclass.
 */
package app.net.rx;

public class ApiException extends RuntimeException {
    public int code;
    public String message;
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
