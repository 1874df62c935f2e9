/*
 * Opens the detail page of one comment under a social item. All three ids arrive as non-null
 * strings, and enter and update go to AppUtils2. On exit the comment and social ids are converted
 * to longs before CommentDetailActivity is started with the host.
 */
package app.route.starter;

import com.brimemex.future.marble.moudle.allFuture.common.comment.CommentDetailActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 评论详情页 }
 */
public final class CommentDetailRoute implements Route {
    public final String commentId;
    public final String socialId;
    public final String socialType;
    public CommentDetailRoute(String commentId, String socialId, String socialType) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(socialId, "socialId");
        Intrinsics.checkNotNullParameter(socialType, "socialType");
        this.commentId = commentId;
        this.socialId = socialId;
        this.socialType = socialType;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        // Both ids are parsed inside the try. If either is not numeric, such as "12a", the
        // activity never starts and the user sees a format-error toast instead of a crash;
        // socialType is passed on as is.
        try {
            CommentDetailActivity.Companion.start(starter, Long.parseLong(this.socialId), this.socialType, Long.parseLong(this.commentId));
        } catch (Exception e) {
            AppUtils2.showToast("格式错误");
            e.printStackTrace();
        }
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
