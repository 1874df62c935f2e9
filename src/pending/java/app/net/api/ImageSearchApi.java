package app.net.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.AHcommon.Image.ImageMatchResultRequest;
import com.brimemex.future.marble.moudle.net.bean.MultiPage;

import l1.m0.l;

/**
 * Request body is the match request object. The result is paged with untyped entries.
 */
public interface ImageSearchApi {
    /**
     * 图像搜索
     *
     * @param request 请求参数
     * @return 图像搜索结果
     */
    @l("/api/search/imageMatch_v2")
    d1.a.d_2<NetBaseBean<MultiPage<Object>>> searchImage(@l1.m0.a ImageMatchResultRequest request);
}
