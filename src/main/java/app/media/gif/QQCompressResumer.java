/*
 * Only shows the loading indicator, which QQCompressCallback later dismisses once the compressed
 * image path is ready. As with the other suspend lambdas here, invoke builds a new instance
 * through create, binds the scope, and runs invokeSuspend with Unit right away.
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

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brimemex.future.marble.common.util.AHWhatUtils$Companion$compressBitmapToQQ$1", f = "AHWhatUtils.kt", l = {}, m = "invokeSuspend")
public final class QQCompressResumer extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionUtils.throwOnFailure(result);
        CommonUtils.showLoading();
        return Unit.INSTANCE;
    }

    public QQCompressResumer(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance; the scope set below is its only state.
        QQCompressResumer resumer = new QQCompressResumer(completion);
        resumer.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) resumer;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QQCompressResumer) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
