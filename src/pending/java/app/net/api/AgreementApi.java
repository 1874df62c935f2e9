package app.net.api;

import app.agreement.model.AgreementParam;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import l1.m0.l;

/**
 * Only the wrapper status of the response is meaningful. The payload is Void.
 */
public interface AgreementApi {
    /**
     * 保存协议签订信息
     */
    @l("/api/m/agreement/v1/n/save")
    d1.a.d_2<NetBaseBean<Void>> saveAgreement(@l1.m0.a AgreementParam msg);
}
