package app.webview.fragment;

/**
 * Per-image entry kept in WebFragment.imageItems; holds no fields of its own.
 */
public final class EmptyHolder {
}
