// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The listener of one QQ request.
package app.view.api;

public interface IUiListener {
    void onComplete(Object response);

    void onError(CallbackResult result);

    void onCancel();
}
