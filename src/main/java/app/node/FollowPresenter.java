/*
 * Turns an AttentionRelation into a JSON tree with fastjson, sends it through
 * FigureListApi.saveFollow, and hands the body-less outcome to the given callback via
 * subscribeVoid.
 */
package app.node;

import com.alibaba.fastjson.JSON;

import app.api.FigureListApi;
import app.net.request.BaseDialogFragment;
import app.user.bean.AttentionRelation;

public class FollowPresenter extends BaseDialogFragment {
    public void submitFollow(AttentionRelation attentionRelation, Callback callback) {
        Object request = JSON.toJSON(attentionRelation);
        subscribeVoid(((FigureListApi) this.mRepositoryManager.getService(FigureListApi.class)).saveFollow(request), callback);
    }
}
