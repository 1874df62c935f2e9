/*
 * Dispatches the page's native events by method name to the owning WebFragment, the hosting
 * activity or a MessageCallback obtained at construction. loadFinish asks the fragment to request
 * its finish data, close finishes the activity, image and imagePreview reach the fragment's
 * gallery and preview, loadPage pushes commonData into the page, and navigateTo passes a url on.
 * Every event is logged first, and names with no case are then ignored. No branch invokes
 * callBackToWeb.
 */
package app.webview.bridge;

import android.app.Activity;
import android.webkit.WebView;

import app.lifecycle.MessageCallback;
import app.util.Logger;
import app.webview.fragment.EmptyResultCallback;
import app.webview.fragment.WebFragment;

import p0.f;
import p0.y.b.l;
import p0.y.c.j;

public final class NativeJsCall extends BaseJsCall {
    public final WebFragment fragment;
    /**
     * Read only by navigateTo, through getValue.
     */
    public final f<MessageCallback> channelRouter;

    public NativeJsCall(WebView webView, WebFragment webFragment) {
        super(webView, webFragment);
        j.e(webView, "webView");
        j.e(webFragment, "webFragment");
        this.fragment = webFragment;
        this.channelRouter = i1.b.b.b.a(MessageCallback.class, null, null, 6);
    }

    @Override
    public void handleEvent(String method, Object value, l callBackToWeb) {
        d.d.a.e data = (d.d.a.e) value;
        j.e(method, "event");
        j.e(callBackToWeb, "callBackToWeb");
        // Logs the method and the data, or null when there is no data, before dispatching.
        Logger.debug("JsMethod","method:"+method+" data:"+(data != null ? data.e() : null));
        // Each case value is the hash code of the name compared inside it. The equals check is
        // what decides, so a name that only shares a hash code falls through to break.
        switch(method.hashCode()) {
            case -598247143:
                if (method.equals("loadFinish")) {
                    if (data != null) {
                        data.z("height");
                    }
                    // This runs whether or not data is present.
                    this.fragment.loadFinishData();
                }
                break;
            case -26077661:
                if (method.equals("articalShowAllComment") && data != null && data.B("id") != null
                        && this.fragment.getActivity() != null) {
                    throw new p0.i(d.e.a.a.a.z("An operation is not implemented: ",
                            "CommentListSecondActivity.actionStart(activity as AcitivityStarter, it, \"article\") "));
                }
                break;
            case 94756344:
                if (method.equals("close")) {
                    // Finishing is skipped when the fragment has no activity.
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            case 100313435:
                // Runs only when data is present; showImageGallery takes no argument.
                if (method.equals("image") && data != null) {
                    data.z("index");
                    this.fragment.showImageGallery();
                }
                break;
            case 110371416:
                if (method.equals("title") && data != null) {
                    String s = data.B("title");
                    if (s != null) {
                        j.e(s, "title");
                    }
                }
                break;
            case 191245504:
                if (method.equals("fontSizeChange") && data != null) {
                    Integer.valueOf(data.z("height")).intValue();
                }
                break;
            case 280077805:
                if (method.equals("imagePreview") && data != null) {
                    // The preview needs a non-null src and receives only that value.
                    String src = data.B("src");
                    if (src != null) {
                        data.B("text");
                        fragment.previewImage(src);
                    }
                }
                break;
            case 1845475477:
                if (method.equals("loadPage")) {
                    WebFragment current = this.fragment;
                    StringBuilder sb = new StringBuilder();
                    // commonData is placed between backticks, so the page receives it as a
                    // JavaScript template literal. For example, commonData {"a":1} becomes
                    // loadCommonData(`{"a":1}`).
                    sb = sb.append("loadCommonData(`");
                    sb = sb.append(current.commonData);
                    sb = sb.append("`)");
                    // The page's return value is ignored through an EmptyResultCallback.
                    current.evaluateFunction(sb.toString(), new EmptyResultCallback());
                }
                break;
            case 1862662092:
                if (method.equals("navigateTo")) {
                    MessageCallback navigator = this.channelRouter.getValue();
                    String url;
                    // Missing data and a missing url both give the empty string, so navigator
                    // always receives a non-null url.
                    if (data == null || (url = data.B("url")) == null) {
                        url = "";
                    }
                    navigator.onResult(url);
                }
                break;
            default:
                break;
        }

    }
}
