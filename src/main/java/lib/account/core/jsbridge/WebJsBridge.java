package lib.account.core.jsbridge;

/**
 * The bridge of a login page shown in a WebView (the only kind this SDK shows).
 */
public class WebJsBridge extends BaseJsBridge {
}
