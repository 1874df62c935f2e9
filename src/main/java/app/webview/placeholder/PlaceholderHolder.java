/*
 * Empty type used as the event data in FragmentJsCall and its listener interface.
 */
package app.webview.placeholder;

public class PlaceholderHolder {
}
