/*
 * Sends the channel page's network requests. Each method takes the ChannelApi service from the
 * inherited repository manager, builds one call from its arguments and passes it, with the
 * caller's callback, to the inherited subscribe, so results reach the caller only through that
 * callback.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import app.api.ChannelApi;
import app.allfuture.common.paging.HomeRequest;
import app.net.request.BaseDialogFragment;
import app.json.JsonUtils;

public class ChannelModel extends BaseDialogFragment {

    /**
     * 获取类目话题分页数据
     */
    public void getCategoryBoard(long clsId, int curPage, BaseDialogFragment.Callback callback) {
        subscribe(mRepositoryManager.obtainRetrofitService(ChannelApi.class).getBoardMain(clsId, curPage), callback);
    }


    /**
     * 获取列表数据
     */
    public void getChannelFeed(String feedId, HomeRequest request, BaseDialogFragment.Callback callback) {
        // The paging request object is converted into a body first; the feed id is passed as a
        // separate argument.
        Object body = JsonUtils.toRequest(request);
        subscribe(mRepositoryManager.obtainRetrofitService(ChannelApi.class).getFeedItems(feedId, body), callback);
    }


    /**
     * 获取商圈数据
     */
    public void getCityBusinessAreas(int cityId, BaseDialogFragment.Callback callback) {
        subscribe(mRepositoryManager.obtainRetrofitService(ChannelApi.class).getBusinessAreas(cityId), callback);
    }

}
