/*
 * Coroutine body, launched by BigDataCache.addData, that serializes one object into one file on a
 * background dispatcher. create copies the file and data into a fresh instance bound to the given
 * continuation and stores the coroutine scope. invoke chains create with invokeSuspend.
 * invokeSuspend does all the work in one pass, with no suspension points, and finishes with Unit.
 */
package app.media.picker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.collection.CollectionUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brimemex.future.marble.moudle.imagepicker.BigDataTransformer$Companion$addData$1", f = "BigDataTransformer.kt", l = {}, m = "invokeSuspend")
public final class DataWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final File file;
    public final Serializable data;

    public DataWriter(File file, Serializable serializable, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.data = serializable;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DataWriter writer = new DataWriter(this.file, this.data, completion);
        writer.scope = (CoroutineScope) value;
        return (Continuation) writer;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DataWriter) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CollectionUtils.throwOnFailure(result);
            // Makes the directory again in case the cache dir was cleared after BigDataCache set
            // it up. createNewFile just returns false when the file already exists.
            BigDataCache.bigDataDir.mkdirs();
            this.file.createNewFile();
            Serializable serializable = this.data;
            File file = this.file;
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // IO errors while writing are only printed, so the coroutine still completes with
                // Unit and the file may be left empty or incomplete.
                new ObjectOutputStream(fileOutputStream).writeObject(serializable);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any other throwable, such as an IOException from createNewFile, reaches the
            // coroutine machinery unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from createNewFile) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave a method that declares none. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
