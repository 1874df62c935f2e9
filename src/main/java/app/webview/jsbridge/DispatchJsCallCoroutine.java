/*
 * Coroutine body that sends a bridge call's result back to the page. It builds a call to
 * window.diamond._dispatch from the callback id, prefixed with cb_, and the data string, escapes
 * both for a double-quoted JavaScript literal, and evaluates the call in the bridge's WebView,
 * ignoring its return value. create and invoke each build a fresh instance bound to the given
 * completion, and invoke then runs the body at once.
 */
package app.webview.jsbridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brimemex.future.marble.moudle.webview.webNativeBridge.CoroutineJsCallFactory$createJsCall$1$onJsCall$1$1$2", f = "CoroutineJsCallFactory.kt", l = {}, m = "invokeSuspend")
public final class DispatchJsCallCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String callbackData;
    public CoroutineScope scope;
    public final BaseH5Bridge.Call call;

    public DispatchJsCallCoroutine(BaseH5Bridge.Call call, String callbackData, Continuation completion) {
        super(2, completion);
        this.call = call;
        this.callbackData = callbackData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DispatchJsCallCoroutine dispatchJsCallCoroutine = new DispatchJsCallCoroutine(this.call, this.callbackData, completion);
        dispatchJsCallCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) dispatchJsCallCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DispatchJsCallCoroutine dispatchJsCallCoroutine = new DispatchJsCallCoroutine(this.call, this.callbackData, completion);
        dispatchJsCallCoroutine.scope = scope;
        return dispatchJsCallCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value it resumes with is a failure, before any script runs.
        kotlin.ResultKt.throwOnFailure(result);
        // With callbackId 7 and data a"b, the script is window.diamond._dispatch("cb_7","a\"b").
        this.call.bridge.webView.evaluateJavascript(new StringBuilder().append("window.diamond._dispatch(\"cb_").append(escapeJsString(this.call.callbackId)).append("\",\"").append(escapeJsString(this.callbackData)).append("\")").toString(), NoopValueCallback.instance);
        return Unit.INSTANCE;
    }

    public static String escapeJsString(Object value) {
        // A null value becomes the text null rather than causing a failure.
        String s = String.valueOf(value);
        // Sixteen spare characters leave room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\') {
                sb.append("\\\\");
            } else if (ch == '"') {
                sb.append("\\\"");
            } else if (ch == '\'') {
                sb.append("\\'");
            } else if (ch == '\n') {
                sb.append("\\n");
            } else if (ch == '\r') {
                sb.append("\\r");
            } else if (ch < 0x20 || ch == '<' || ch == '>' || ch == 0x2028 || ch == 0x2029) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
