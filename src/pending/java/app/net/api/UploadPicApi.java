package app.net.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.common.upload.model.bean.UploadPicMainParam;

import l1.m0.i;
import l1.m0.l;

/**
 * Sends JSON and asks for JSON back. The path ends with a slash.
 */
public interface UploadPicApi {
    /**
     * 保存图片地址
     */
    @i({"Content-Type: application/json", "Accept: application/json"})
    @l("/api/m/media/v1/image/upload/")
    d1.a.d_2<NetBaseBean<Void>> uploadImage(@l1.m0.a UploadPicMainParam msg);
}
