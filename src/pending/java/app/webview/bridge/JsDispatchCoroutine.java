package app.webview.bridge;

import p0.r;
import p0.y.b.p;

import app.webview.jsbridge.DispatchJsCallCoroutine;

/**
 * Coroutine body that sends a native result back to the page through window.diamond._dispatch.
 */
@p0.w.j.a.e(c = "com.bratelor.dls.marble.baseui.webview.webNativeBridge.CoroutineJsCallFactory$createJsCall$1$onJsCall$1$1$2", f = "CoroutineJsCallFactory.kt", l = {}, m = "invokeSuspend")
public final class JsDispatchCoroutine extends p0.w.j.a.h implements p {
    public final JsCallLambda owner;
    public final String script;

    @Override
    public final p0.w.d_2<r> create(Object value, p0.w.d_2<?> completion) {
        p0.y.c.j.e(completion, "completion");
        return (p0.w.d_2<r>) (p0.w.d_2) new JsDispatchCoroutine(owner, script, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        p0.w.d_2 continuation = (p0.w.d_2) completion;
        p0.y.c.j.e(continuation, "completion");
        return new JsDispatchCoroutine(owner, script, continuation).invokeSuspend(r.a);
    }

    // Passes two string arguments: the call id prefixed with cb_, and the script text. Both sit
    // between double quotes, so both are escaped.
    @Override
    public final Object invokeSuspend(Object result) {
        d.y.a.a.c4(result);
        // hands the result to the page callback registered under the call id
        owner.this$2.this$1.this$0.webView.evaluateJavascript(d.e.a.a.a.J(d.e.a.a.a.R("window.diamond._dispatch(\"cb_")
                .append(DispatchJsCallCoroutine.escapeJsString(owner.this$2.this$1.val$d)).append("\",\""), DispatchJsCallCoroutine.escapeJsString(script), "\")"), EvaluateCallback.INSTANCE);
        return r.a;
    }

    public JsDispatchCoroutine(JsCallLambda owner, String script, p0.w.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.script = script;
    }
}
