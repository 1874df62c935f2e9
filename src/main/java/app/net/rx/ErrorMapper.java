package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import app.util6.CommonUtils;

/**
 * error处理
 * 将请求失败的错误封装为本地错误
 */
public class ErrorMapper<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        // Any upstream error, whatever its type, is replaced by the NetException from handleException and
        // emitted as the error.
        NetException exception = CommonUtils.handleException(throwable);
        return Observable.error(exception);
    }
}
