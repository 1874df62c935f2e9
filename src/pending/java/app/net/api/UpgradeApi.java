package app.net.api;

import app.upgrade.bean.UpgradeInfo;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import l1.m0.i;

/**
 * Takes no arguments. The only request input is the fixed X-APP-APPID header string.
 */
public interface UpgradeApi {

    /**
     * 检查更新
     * @return 更新信息
     */
    @i("X-APP-APPID:3")
    @l1.m0.e("/api/m/future/upgrade/v1/n/check")
    d1.a.d_2<NetBaseBean<UpgradeInfo>> checkUpgrade();
}
