package app.media.picker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import p0.r;
import p0.w.j.a.h;
import p0.y.b.p;
import p0.y.c.j;

import u0.a.e0;

@p0.w.j.a.e(c = "com.brimemex.future.marble.moudle.imagepicker.BigDataTransformer$Companion$addData$1", f = "BigDataTransformer.kt", l = {}, m = "invokeSuspend")
public final class DataWriter extends h implements p {
    public e0 scope;
    public final File file;
    public final Serializable data;

    public DataWriter(File file, Serializable serializable, p0.w.d_2 d_2Var) {
        super(2, d_2Var);
        this.file = file;
        this.data = serializable;
    }

    @Override
    public final p0.w.d_2<r> create(Object obj, p0.w.d_2<?> d_2Var) {
        j.e(d_2Var, "completion");
        DataWriter dataTransformer$Companion$addData$1 = new DataWriter(this.file, this.data, d_2Var);
        // The receiver passed to create is the coroutine scope.
        dataTransformer$Companion$addData$1.scope = (e0) obj;
        return (p0.w.d_2<r>) (p0.w.d_2) dataTransformer$Companion$addData$1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DataWriter) create(obj, (p0.w.d_2) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            d.y.a.a.c4(obj);
            // The directory is recreated in case it was removed after class init, since
            // createNewFile would otherwise throw.
            BigDataCache.bigDataDir.mkdirs();
            this.file.createNewFile();
            Serializable serializable = this.data;
            File file = this.file;
            // Write failures are only printed. The value then exists only in BigDataCache's
            // in-memory map.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                new ObjectOutputStream(fileOutputStream).writeObject(serializable);
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return r.a;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from createNewFile) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
