/*
 * Forwards a page event to the parent fragment if it implements FragmentEventListener, otherwise
 * to the hosting activity if that does. At most one of them receives the event, and the parent
 * takes precedence. callBack is never invoked, so the page gets no reply from this call.
 */
package app.webview.bridge;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview.fragment.WebViewFragment;
import app.webview.placeholder.PlaceholderHolder;

import p0.y.b.l;

public class FragmentJsCall extends BaseJsCall {
    public WebViewFragment webFragment;

    public FragmentJsCall(WebView webView, WebViewFragment webFragment) {
        super(webView, webFragment);
        this.webFragment = webFragment;
    }

    @Override
    public void handleEvent(String method, Object value, l callBack) {
        // The value must be a PlaceholderHolder or null; any other type fails the cast.
        PlaceholderHolder data = (PlaceholderHolder) value;
        // Either host may be null, for a detached or top-level fragment. instanceof is false for
        // null, so with no listening host the event is dropped.
        FragmentActivity activity = webFragment.getActivity();
        Fragment parentFragment = webFragment.getParentFragment();

        if (parentFragment instanceof FragmentEventListener) {
            ((FragmentEventListener) parentFragment).onFragmentEvent(data, webFragment);
        } else if (activity instanceof FragmentEventListener) {
            ((FragmentEventListener) activity).onFragmentEvent(data, webFragment);
        }
    }

    public interface FragmentEventListener {
        void onFragmentEvent(PlaceholderHolder data, WebViewFragment fragment);
    }
}
