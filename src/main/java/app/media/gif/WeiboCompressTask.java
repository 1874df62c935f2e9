/*
 * Runs the same shrink-until-small loop as WeChatCompressTask, but for a Weibo SDK ImageObject.
 * The scale steps down by 0.05 to a 0.1 floor, and each pass rescales the original bitmap and
 * stores it through setImageObject. The loop ends when checkArgs passes and imageData is under
 * 496000 bytes. This task reuses one ImageObject, so imageHolder must already hold an ImageObject
 * and bitmapHolder the source bitmap before it starts. ResultCallback then runs on the main
 * dispatcher, passes the object to callback.onResult and recycles the last scaled bitmap.
 */
package app.media.gif;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.sina.weibo.sdk.api.ImageObject;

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
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.brimemex.future.marble.common.util.AHWhatUtils$Companion$compressBitmapToSanaWB$1", f = "AHWhatUtils.kt", l = {}, m = "invokeSuspend")
public final class WeiboCompressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageCompressUtils.Callback callback;
    public final Ref.ObjectRef bitmapHolder;
    public final Ref.ObjectRef imageHolder;
    public final Matrix matrix;
    public final Ref.FloatRef scale;
    public CoroutineScope scope;

    @DebugMetadata(c = "com.brimemex.future.marble.common.util.AHWhatUtils$Companion$compressBitmapToSanaWB$1$1", f = "AHWhatUtils.kt", l = {}, m = "invokeSuspend")
    final class ResultCallback extends SuspendLambda implements Function2<Object, Object, Object> {
        public CoroutineScope scope;

        @Override
        public final Object invokeSuspend(Object result) {
            CollectionUtils.throwOnFailure(result);
            CommonUtils.dismissLoading();
            WeiboCompressTask.this.callback.onResult((ImageObject) WeiboCompressTask.this.imageHolder.element);
            ((Bitmap) WeiboCompressTask.this.bitmapHolder.element).recycle();
            return Unit.INSTANCE;
        }

        public ResultCallback(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            ResultCallback resultCallback = new ResultCallback(completion);
            resultCallback.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) resultCallback;
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ResultCallback) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionUtils.throwOnFailure(result);
        // shrink the bitmap step by step until the image object is valid and small enough
        Bitmap original = (Bitmap) this.bitmapHolder.element;
        do {
            // At least one step is always taken. Example from 0.5: 0.45, 0.40, ... 0.15, then
            // clamped to 0.1f, about 8 passes; reaching exactly 0.1f ends the loop whatever the
            // size.
            this.scale.element = Math.max(0.1f, this.scale.element - 0.05f);
            // setScale replaces the matrix scale, and each pass scales the original bitmap, so
            // the result is always the current scale of the original size.
            this.matrix.setScale(this.scale.element, this.scale.element);
            Ref.ObjectRef holder = this.bitmapHolder;
            Bitmap scaledBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), this.matrix, true);
            Intrinsics.checkNotNullExpressionValue(scaledBitmap, "Bitmap.createBitmap(bitm…map.height, matrix, true)");
            // The holder now refers to the newest copy. The ImageObject in imageHolder is then
            // refreshed from it, and the loop condition tests its imageData.
            holder.element = scaledBitmap;
            ((ImageObject) this.imageHolder.element).setImageObject((Bitmap) this.bitmapHolder.element);
        } while (this.scale.element != 0.1f && (!((ImageObject) this.imageHolder.element).checkArgs() || ((ImageObject) this.imageHolder.element).imageData.length >= 496000));
        // Delivery is launched on the main dispatcher in GlobalScope, so onResult and recycle run
        // on the main thread after the whole loop.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultCallback(null));
        return Unit.INSTANCE;
    }

    public WeiboCompressTask(Ref.FloatRef scale, Matrix matrix, Ref.ObjectRef bitmapHolder, Ref.ObjectRef imageHolder, ImageCompressUtils.Callback callback, Continuation continuation) {
        super(2, continuation);
        this.scale = scale;
        this.matrix = matrix;
        this.bitmapHolder = bitmapHolder;
        this.imageHolder = imageHolder;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        WeiboCompressTask task = new WeiboCompressTask(this.scale, this.matrix, this.bitmapHolder, this.imageHolder, this.callback, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WeiboCompressTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
