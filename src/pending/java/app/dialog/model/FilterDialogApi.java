package app.dialog.model;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.locale.filter.model.ChannelFilter;
import app.locale.filter.model.ChannelFilter.FilterOption2;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import l1.g0;
import l1.m0.a;
import l1.m0.e;
import l1.m0.l;
import l1.m0.q;

import p0.w.Continuation;

/**
 * Both entries carry the same base URL and the same netType.
 */
@NetConfigs({
        @NetConfig(baseUrl = "https://api.example", netType = "preview"),
        @NetConfig(baseUrl = "https://api.example", netType = "preview"),
})
public interface FilterDialogApi {
    // Suspending call, given a Continuation, that loads the dialog's ChannelFilter for a channel
    // code. The result arrives wrapped in NetBaseBean.
    @e("/api/m/future/v1/n/dialog/info")
    Object fetchDialogInfo(@q("channelCode") String channelCode,
                           Continuation<? super g0<NetBaseBean<ChannelFilter>>> continuation);

    // Suspending save call that returns the resulting FilterOption2 list inside NetBaseBean.
    @l("/api/m/future/v2/n/dialog/save")
    Object saveDialog(@a Object params,
                      Continuation<? super g0<NetBaseBean<List<FilterOption2>>>> continuation);
}
