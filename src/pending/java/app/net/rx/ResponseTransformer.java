package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import d1.a.s.b.b;
import d1.a.s.e.b.r;

public class ResponseTransformer<T> implements d1.a.h<NetBaseBean<T>, NetBaseBean<T>> {
    public static final ResponseTransformer instance = new ResponseTransformer<>();

    @Override
    public d1.a.g<NetBaseBean<T>> a(d1.a.d_2<NetBaseBean<T>> upstream) {
        // A non-ok response becomes an ApiException in ResultChecker, and ErrorMapper then
        // replaces any upstream error with a NetException.
        d1.a.d_2 checked = upstream.l(new ResultChecker<>());
        ErrorMapper errorMapper = new ErrorMapper<>();
        b.a(errorMapper, "resumeFunction is null");
        return new r<>(checked, errorMapper, false);
    }
}
