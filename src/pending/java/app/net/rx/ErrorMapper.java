package app.net.rx;

import d1.a.s.b.a;
import d1.a.s.b.b;

import app.util6.s;

/**
 * error处理
 * 将请求失败的错误封装为本地错误
 */
public class ErrorMapper<T> implements d1.a.r.d_2 {

    @Override
    public Object apply(Object throwable) throws Exception {
        // Any upstream error, whatever its type, is replaced by the NetException from s.E0 and
        // emitted through errorSupplier.
        NetException exception = s.E0((Throwable) throwable);
        b.a(exception, "exception is null");
        a.e errorSupplier = new a.e<>(exception);
        b.a(errorSupplier, "errorSupplier is null");
        return new d1.a.s.e.b.h<>(errorSupplier);
    }
}
