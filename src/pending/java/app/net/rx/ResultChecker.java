package app.net.rx;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

/**
 * 处理异常
 */
public class ResultChecker<T> implements d1.a.r.d_2 {
    @Override
    public Object apply(Object o) throws Exception {
        NetBaseBean netBaseBean = (NetBaseBean) o;
        // A bean failing isOk ends the stream with an ApiException carrying that bean's code and
        // message.
        if (!netBaseBean.isOk()) { // 返回结果异常
            throw new ApiException(netBaseBean.getCode(), netBaseBean.getMessage());
        }
        return netBaseBean;
    }
}
