/*
 * Comment list adapter that adds exposure reporting to row binding. After the base adapter binds a
 * comment, it builds a "comment"/"show" analysis. The activity's comment record position and the
 * comment id, as a string, go into a JSON object set as the analysis parameters. The analysis is
 * then sent to the shared analytics reporter, so every bind, including rebinding a recycled row,
 * reports again.
 */
package app.article;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import java.util.List;

import app.common.adapter.BaseViewHolder2;
import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.CommentListResponse;
import app.comment.reply.CommentListAdapter;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

public final class CommentExposureAdapter extends CommentListAdapter {
    public final AllFutureH5ArticleActivity activity;

    public CommentExposureAdapter(final AllFutureH5ArticleActivity activity,
                                  final CommentListResponse response,
                                  final List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder2 helper, final Comment item) {
        // Base binding runs first, so the row content is filled in before the event is reported.
        super.convert(helper, item);
        JsonPair jsonPair = new JsonPair("position", this.activity.getCommentRecordPosition());
        JsonPair jsonPair2 = new JsonPair("commentID", String.valueOf(item.getId()));
        String layerId = "comment";
        String action = "show";
        JsonPair[] paramArray = new JsonPair[]{jsonPair, jsonPair2};
        Intrinsics.checkNotNullParameter(paramArray, "params");
        if (layerId.length() != 0) {
            Analysis analysis = Utils.createAnalysis(layerId, action);
            // Parameters are attached only when at least one pair exists, so an empty pair array
            // would report the event without a parameter object.
            if (paramArray.length != 0) {
                com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
                JsonPair[] pairs = paramArray;
                int index = 0;
                int len = paramArray.length;
                // Pairs are copied in array order; a repeated key would keep the later value,
                // because put replaces the earlier entry.
                while (index < len) {
                    JsonPair jsonPair3 = pairs[index];
                    param.put(jsonPair3.key, jsonPair3.value);
                    index ++;
                }
                analysis.setParam(param);
            }
            Analytics.INSTANCE.report(analysis);
        }
    }
}
