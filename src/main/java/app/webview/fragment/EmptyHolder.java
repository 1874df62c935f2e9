package app.webview.fragment;

/**
 * Per-image entry kept in WebFragment.imageItems: the image url without its query, and its caption.
 */
public final class EmptyHolder {
    public String url;
    public String caption;
}
