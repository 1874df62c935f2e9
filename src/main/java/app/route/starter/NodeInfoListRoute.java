/*
 * Chooses between two list pages by the type string. "awardReview" parses feedJson into FeedItem
 * objects for the award ceremony history page, and "infoList" parses it into TagInfo objects for
 * the info list page along with the title. Any other type does nothing on exit, while enter and
 * update always go to AppUtils2.
 */
package app.route.starter;

import com.alibaba.fastjson.JSON;
import com.brimemex.future.marble.moudle.allFuture.awardceremony.AwardCeremonyHistoryActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.miratix.ui.NodeInfoListActivity;

import app.allfuture.common.paging.TagInfo;
import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 *路由{ 信息列表 / 颁奖回顾页 }
 */
public final class NodeInfoListRoute implements Route {
    public final String type;
    public final String title;
    public final String feedJson;
    public NodeInfoListRoute(String type, String title, String feedJson) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.title = title;
        this.feedJson = feedJson;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        String type = this.type;
        // Each case is matched first by hash and then confirmed with equals, because distinct
        // strings can share a hash. A mismatch breaks out or falls off the end without opening
        // anything.
        switch(type.hashCode()) {
            case -1532861419:
                if (type.equals("awardReview")) {
                    String val = this.feedJson;
                    List feedList;
                    // A null feedJson skips the launch but still returns, so no page opens.
                    if (val != null) {
                        feedList = JSON.parseArray(val, FeedItem.class);
                        AwardCeremonyHistoryActivity.actionStart(starter.getContext(), feedList);
                    }
                    return;
                }
                break;
            case 177701484:
                if (type.equals("infoList")) {
                    String title = this.title;
                    // This branch parses feedJson with no null check. The title may be null, since
                    // the constructor checks only the type.
                    List tagList = JSON.parseArray(this.feedJson, TagInfo.class);
                    NodeInfoListActivity.actionStart(starter.getContext(), title, tagList);
                    return;
                }
        }
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
