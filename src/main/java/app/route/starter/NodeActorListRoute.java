/*
 * Opens the tag list page from a JSON payload. The constructor's single string is kept as JSON
 * text. On exit its "actorList" field is parsed with fastjson into TagInfo objects and handed to
 * NodeInfoListActivity with a null title; enter and update go to AppUtils2.
 */
package app.route.starter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.miratix.ui.NodeInfoListActivity;

import app.allfuture.common.paging.TagInfo;
import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 标签列表页
 */

public final class NodeActorListRoute implements Route {
    public final String actorListJson;

    public NodeActorListRoute(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.actorListJson = id;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        // The payload is read as a JSON object such as {"actorList":[...]}. If parseObject yields
        // null, the next line passes null text to parseArray instead of reading a field.
        JSONObject pm = JSON.parseObject(this.actorListJson);
        List actorList = JSON.parseArray(pm != null ? pm.getString("actorList") : null, TagInfo.class);
        NodeInfoListActivity.actionStart(starter.getContext(), null,actorList);

    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

}
