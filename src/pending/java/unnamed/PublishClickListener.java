package unnamed;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.comment.model.Comment;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;
import app.comment.CirclePostErrorHandler;
import app.comment.CommentDraft;
import app.comment.CommentErrorHandler;
import app.comment.CommentPayload;
import app.comment.CommentViewModel;
import app.comment.PostCircleWithImagesSuspend;
import app.comment.PostCommentFragment;
import app.comment.PostCommentWithImagesSuspend;
import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import imagepicker.model.ImageItem;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the cancel and publish buttons of PostCommentFragment; target must be that fragment. Ids
 * other than 0 and 1 throw NullPointerException.
 */
public final class PublishClickListener implements View.OnClickListener {
    /** 0 cancels the editor, 1 publishes. */
    public final int id;
    public final Object target;

    public PublishClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PostCommentFragment postCommentFragment = (PostCommentFragment) this.target;
                String pageName = postCommentFragment.getPageName();
                Object[] params = new JsonPair[0];
                Intrinsics.e(params, "params");
                // An empty page name skips the report, but the back press still runs.
                if (!(pageName.length() == 0)) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName(pageName);
                    analysis.setActionType("cancelclick");
                    Analytics.AnalysisReporter.report(analysis);
                }
                ((PostCommentFragment) this.target)._mActivity.onBackPressed();
                return;
            case 1:
                PostCommentFragment postCommentFragment2 = (PostCommentFragment) this.target;
                // Publishing runs only while postEnabled is set; otherwise the click can at most
                // show a toast further down.
                if (postCommentFragment2.postEnabled) {
                    String pageName2 = postCommentFragment2.getPageName();
                    Object[] params2 = new JsonPair[0];
                    Intrinsics.e(params2, "params");
                    if (!(pageName2.length() == 0)) {
                        Analysis analysis2 = Analytics.newAnalysis();
                        analysis2.setPageName(pageName2);
                        analysis2.setActionType("publishclick");
                        Analytics.AnalysisReporter.report(analysis2);
                    }
                    PostCommentFragment fragment = (PostCommentFragment) this.target;
                    x0.x.s.v1();
                    // A new post, or an activity without a comment to reply to, goes to the circles.
                    boolean postToCircles = fragment.isNewPost()
                            || (Intrinsics.a(fragment.getSocialType(), "activity")
                            && (Comment) fragment.commentDelegate.b(fragment, PostCommentFragment.delegatedProperties[6]) == null);
                    // With no reply target, a fresh Comment is built from the current user id and
                    // the fragment's social type and id, so the comment routes always have one.
                    Comment comment = (Comment) fragment.commentDelegate.b(fragment, PostCommentFragment.delegatedProperties[6]);
                    if (comment == null) {
                        comment = new Comment();
                        UserInfo2 userInfo = new UserInfo2();
                        userInfo.setId(((Number) fragment.userIdDelegate.b(fragment, PostCommentFragment.delegatedProperties[8])).longValue());
                        comment.setUserInfo(userInfo);
                        comment.setSocialType(fragment.getSocialType());
                        comment.setSocialId(fragment.getSocialId());
                    }
                    // A null list and an empty list both take the text-only route; a single image
                    // switches to the image upload route.
                    List<ImageItem> attachedImages = fragment.images;
                    if (postToCircles) {
                        if (attachedImages == null || attachedImages.isEmpty()) {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            // commentViewModel must be set before publishing; when it is null,
                            // this branch ends in throw null.
                            if (viewModel == null) {
                                Intrinsics.l("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String title = fragment.title;
                            String entrance = (String) fragment.entranceDelegate.b(fragment, PostCommentFragment.delegatedProperties[2]);
                            String content = fragment.getContent();
                            VideoInfo videoInfo = fragment.getVideoInfo();
                            // Stays null when no tags are selected, so the draft then carries null
                            // rather than an empty list.
                            ArrayList channelTags = null;
                            List<? extends CommonTag> tags = fragment.selectedTags;
                            if (tags != null) {
                                channelTags = new ArrayList<>(d.y.a.a.L(tags, 10));
                                for (CommonTag tag : tags) {
                                    channelTags.add(tag.toChannelTag());
                                }
                            }
                            viewModel.submitPost(new CommentDraft(socialId, title, entrance, content, null, videoInfo, channelTags, 16).toRequest());
                        } else {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.l("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String title = fragment.title;
                            String entrance = (String) fragment.entranceDelegate.b(fragment, PostCommentFragment.delegatedProperties[2]);
                            String content = fragment.getContent();
                            List<ImageItem> images = fragment.images;
                            Intrinsics.c(images);
                            ArrayList channelTags = null;
                            List<? extends CommonTag> tags = fragment.selectedTags;
                            if (tags != null) {
                                channelTags = new ArrayList<>(d.y.a.a.L(tags, 10));
                                for (CommonTag tag : tags) {
                                    channelTags.add(tag.toChannelTag());
                                }
                            }
                            Intrinsics.e(entrance, "entrance");
                            Intrinsics.e(images, "images");
                            // CirclePostErrorHandler, keyed as the CoroutineExceptionHandler, is
                            // added to the dispatcher's context and given the view model.
                            u0.a.e0 scope = w0.a.a.a.a.M(viewModel);
                            p0.w.a dispatcher = u0.a.q0.b_4;
                            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
                            p0.a.a.a.v0.m.o1.c.r0(scope, dispatcher.plus(new CirclePostErrorHandler(key, viewModel)), null,
                                    new PostCircleWithImagesSuspend(viewModel, images, socialId, title, entrance, content, channelTags, null), 2, null);
                        }
                    } else {
                        // Non-circle posts go to the social item as comments, replying to the
                        // comment read above.
                        if (attachedImages == null || attachedImages.isEmpty()) {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.l("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            // socialType is needed only on the comment routes; the circle routes
                            // never pass it.
                            String socialType = fragment.getSocialType();
                            Intrinsics.c(socialType);
                            String content = fragment.getContent();
                            VideoInfo videoInfo = fragment.getVideoInfo();
                            viewModel.submitComment(new CommentPayload(socialId, socialType, comment, content, null, videoInfo));
                        } else {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.l("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String socialType = fragment.getSocialType();
                            Intrinsics.c(socialType);
                            String content = fragment.getContent();
                            List<ImageItem> images = fragment.images;
                            Intrinsics.c(images);
                            Intrinsics.e(socialType, "socialType");
                            Intrinsics.e(images, "images");
                            // Same context setup as the circle upload, but with
                            // CommentErrorHandler.
                            u0.a.e0 scope = w0.a.a.a.a.M(viewModel);
                            p0.w.a dispatcher = u0.a.q0.b_4;
                            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
                            p0.a.a.a.v0.m.o1.c.r0(scope, dispatcher.plus(new CommentErrorHandler(key, viewModel)), null,
                                    new PostCommentWithImagesSuspend(viewModel, images, socialId, socialType, comment, content, null), 2, null);
                        }
                    }
                    return;
                }
                // Reached only while posting is disabled. With no circle tag selected a toast
                // explains why; otherwise the click does nothing.
                List<? extends CommonTag> list = postCommentFragment2.selectedTags;
                if ((list != null ? list.size() : 0) == 0) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.error_no_circles));
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
