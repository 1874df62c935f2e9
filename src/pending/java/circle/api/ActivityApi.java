package circle.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.comment.model.ActivityItem;
import app.allfuture.common.paging.CoverSet;

import java.util.List;

import l1.g0;
import l1.m0.a;
import l1.m0.e;
import l1.m0.l;

import p0.w.d_2;

/**
 * saveActivity sends an ActivityItem body. listCoverImages returns a list of CoverSet.
 */
public interface ActivityApi {
    @l("/api/m/future/v1/y/activity/save")
    Object saveActivity(@a ActivityItem param, d_2<? super g0<NetBaseBean<Void>>> continuation);

    /**
     * This is the only method in the file with no request body parameter.
     */
    @e("/api/m/future/user/activity/v1/n/cover/list")
    Object listCoverImages(d_2<? super g0<NetBaseBean<List<CoverSet>>>> continuation);
}
