/*
 * Event with no data, which ArticleFragment subscribes to on the main thread.
 */
package app.webview.callback;

public final class TextSizeEvent {
}
