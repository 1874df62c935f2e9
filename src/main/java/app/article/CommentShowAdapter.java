/*
 * Adapter built on the article presenter that reports an exposure for each bound comment row.
 * After the base class binds a comment, a "comment"/"show" analysis is created. It gets a JSON
 * object holding the activity's comment record position and the comment's id as a string, for
 * example id 42 becomes "42", and is then sent through the shared analytics reporter.
 */
package app.article;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import java.util.List;

import app.common.adapter.BaseViewHolder2;
import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.CommentListResponse;
import app.comment.reply.ArticlePresenter;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

public final class CommentShowAdapter extends ArticlePresenter {
    public final AllFutureH5ArticleActivity activity;

    public CommentShowAdapter(final AllFutureH5ArticleActivity activity,
                              final CommentListResponse response,
                              final List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder2 helper, final Comment item) {
        // The base binding runs before reporting, so a failure there stops the event from being
        // sent.
        super.convert(helper, item);
        JsonPair jsonPair = new JsonPair("position", this.activity.getCommentRecordPosition());
        JsonPair jsonPair2 = new JsonPair("commentID", String.valueOf(item.getId()));
        JsonPair[] params = new JsonPair[]{jsonPair, jsonPair2};
        Intrinsics.checkNotNullParameter(params, "params");
        String layerId = "comment";
        if (layerId.length() != 0) {
            Analysis analysis = Utils.createAnalysis(layerId, "show");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
                JsonPair[] pairs = params;
                int index = 0;
                int len = params.length;
                // Each pair is copied in order; put overwrites, so a duplicate key keeps only the
                // last value.
                while (index < len) {
                    JsonPair jsonPair3 = pairs[index];
                    param.put(jsonPair3.key, jsonPair3.value);
                    index++;
                }
                analysis.setParam(param);
            }
            Analytics.INSTANCE.report(analysis);
        }
    }
}
