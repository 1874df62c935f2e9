/*
 * Mapping step that passes a successful response through unchanged and turns a failed one into an
 * ApiException carrying the response's code and message.
 */
package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import io.reactivex.functions.Function;

/**
 * 处理异常
 */
public class ResultChecker<T> implements Function<NetBaseBean<T>, NetBaseBean<T>> {
    @Override
    public NetBaseBean<T> apply(NetBaseBean<T> netBaseBean) throws Exception {
        if (!netBaseBean.isOk()) { // 返回结果异常
            throw new ApiException(netBaseBean.getCode(), netBaseBean.getMessage());
        }
        return netBaseBean;
    }
}
