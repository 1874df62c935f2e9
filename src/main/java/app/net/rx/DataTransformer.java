/*
 * Stream adapter that maps each NetBaseBean response to its getData payload; it has no fields, so
 * the one raw-typed instance can be shared for any element type.
 */
package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 将NetBaseBean 转变为数据 返回 T 类型数据
 */
public class DataTransformer<T> implements ObservableTransformer<NetBaseBean<T>, T> {

    public static final DataTransformer instance = new DataTransformer<>();

    @Override
    public ObservableSource<T> apply(Observable<NetBaseBean<T>> upstream) {
        return upstream.map(NetBaseBean::getData);
    }
}
