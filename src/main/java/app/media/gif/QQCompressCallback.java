/*
 * Ends the QQ compression on the main thread by dismissing the loading indicator and handing the
 * saved image path to the task's callback. QQCompressTask launches it with the Ref.ObjectRef it
 * filled. The path is therefore read from that shared holder when this body runs, not when the
 * object is built.
 */
package app.media.gif;

import app.collection.CollectionUtils;
import app.util6.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brimemex.future.marble.common.util.AHWhatUtils$Companion$compressBitmapToQQ$2$1", f = "AHWhatUtils.kt", l = {}, m = "invokeSuspend")
public final class QQCompressCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Holder shared with QQCompressTask; its element is the path string written before this
    // coroutine is launched.
    public final Ref.ObjectRef result;
    public final QQCompressTask task;

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionUtils.throwOnFailure(result);
        CommonUtils.dismissLoading();
        this.task.callback.onResult((String) this.result.element);
        return Unit.INSTANCE;
    }

    public QQCompressCallback(QQCompressTask task, Ref.ObjectRef result, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.result = result;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a fresh instance that reuses the same task and holder, so every run sees
        // the same path.
        QQCompressCallback callback = new QQCompressCallback(this.task, this.result, completion);
        callback.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QQCompressCallback) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
