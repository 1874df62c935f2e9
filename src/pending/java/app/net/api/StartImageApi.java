package app.net.api;

import app.promo.model.PromoMessage;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import l1.m0.p;

public interface StartImageApi {
  /**
   * The w and h arguments are tagged with the names of the {w} and {h} path segments.
   */
  @l1.m0.e("/api/m/future/startImg/v1/n/conf/{w}/{h}")
  d1.a.d_2<NetBaseBean<PromoMessage>> getStartImageConf(@p("w") int w, @p("h") int h);
}
