/*
 * Writes a bitmap to a JPEG file for sharing and reports the file's path. For the QQ platform the
 * bitmap is saved at quality 100 with no size check. For any other platform the quality drops by
 * 10 until the encoded size is under 656984 bytes or the quality falls below 30. The chosen path
 * goes into a Ref.ObjectRef, and a QQCompressCallback launched on the main dispatcher reads it,
 * dismisses loading and calls callback.onResult.
 */
package app.media.gif;

import android.graphics.Bitmap;

import app.share.SharePlatform;
import app.share.qq.QqShare;
import app.collection.CollectionUtils;

import java.io.ByteArrayOutputStream;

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

@DebugMetadata(c = "com.brimemex.future.marble.common.util.AHWhatUtils$Companion$compressBitmapToQQ$2", f = "AHWhatUtils.kt", l = {}, m = "invokeSuspend")
public final class QQCompressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageCompressUtils.Callback callback;
    public final SharePlatform shareType;
    public final Bitmap bitmap;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionUtils.throwOnFailure(result);
        Ref.ObjectRef bestPath = new Ref.ObjectRef();
        // Quality tries 100, 90, ... 30. If 30 is still too large it drops to 20, which passes the
        // quality < 30 test, so at most nine encodings run and 20 is the lowest quality saved.
        int quality = 100;
        // lower the JPEG quality in steps of 10 until the image is small enough
        while (true) {
            if (this.shareType == SharePlatform.QQ) {
                String imagePath = QqShare.saveBitmapToFile(this.bitmap, quality, null);
                Intrinsics.checkNotNullExpressionValue(imagePath, "QQHandler.makeLocalImg(shareBitmap, quality, null)");
                bestPath.element = imagePath;
                break;
            }
            // This in-memory encode only measures the size; the file itself is written by
            // QqShare.saveBitmapToFile at the same quality.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            int bytesCount = stream.toByteArray().length;
            if (bytesCount < 656984 || quality < 30) {
                String imagePath = QqShare.saveBitmapToFile(this.bitmap, quality, null);
                Intrinsics.checkNotNullExpressionValue(imagePath, "QQHandler.makeLocalImg(shareBitmap, quality, null)");
                bestPath.element = imagePath;
                break;
            }
            quality -= 10;
        }
        // Delivery moves to the main dispatcher through GlobalScope, so the caller's callback runs
        // on the main thread.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new QQCompressCallback(this, bestPath, null));
        return Unit.INSTANCE;
    }

    public QQCompressTask(SharePlatform sharePlatform, Bitmap bitmap, ImageCompressUtils.Callback callback, Continuation continuation) {
        super(2, continuation);
        this.shareType = sharePlatform;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        QQCompressTask task = new QQCompressTask(this.shareType, this.bitmap, this.callback, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QQCompressTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
