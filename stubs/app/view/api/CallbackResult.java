// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The outcome of a failed QQ request: a code, a message and a detail.
package app.view.api;

public class CallbackResult {
    public final int code;
    public final String msg;
    public final String detail;

    public CallbackResult(int code, String msg, String detail) {
        this.code = code;
        this.msg = msg;
        this.detail = detail;
    }
}
