/*
 * Validates each response and normalises failures: ResultChecker throws ApiException for a
 * response that is not ok, then onErrorResumeNext routes that error, or any upstream error,
 * through ErrorMapper into a NetException.
 */
package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer<T> implements ObservableTransformer<NetBaseBean<T>, NetBaseBean<T>> {
    public static final ResponseTransformer instance = new ResponseTransformer<>();

    @Override
    public ObservableSource<NetBaseBean<T>> apply(Observable<NetBaseBean<T>> upstream) {
        return upstream.map(new ResultChecker<T>()).onErrorResumeNext(new ErrorMapper<NetBaseBean<T>>());
    }
}
