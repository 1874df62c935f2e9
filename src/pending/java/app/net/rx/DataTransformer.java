package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

/**
 * 将NetBaseBean 转变为数据 返回 T 类型数据
 */
public class DataTransformer<T> implements d1.a.h<NetBaseBean<T>, T> {

    public static final DataTransformer instance = new DataTransformer<>();

    @Override
    public d1.a.g<T> a(d1.a.d_2<NetBaseBean<T>> upstream) {
        // No ok check happens here; the ResultChecker step in ResponseTransformer does that.
        return upstream.l(NetBaseBean::getData);
    }
}
