/*
 * Handles the cancel and publish buttons of a PostCommentFragment. Cancel reports a "cancelclick"
 * event under the fragment's page name and goes back through the host activity. Publish, when
 * postEnabled is set, reports "publishclick", shows a loading indicator and picks one of four
 * submissions on the fragment's commentViewModel. These are a circle post or a comment reply, each
 * with or without attached images. When posting is not enabled, the click only shows a toast if no
 * circle tags are selected.
 */
package unnamed;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.comment.model.Comment;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;
import app.comment.CommentDraft;
import app.comment.CommentPayload;
import app.comment.CommentViewModel;
import app.comment.PostCircleWithImagesSuspendKt;
import app.comment.PostCommentFragment;
import app.comment.PostCommentWithImagesSuspendKt;
import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import imagepicker.model.ImageItem;

import app.collection.CollectionUtils;
import app.util6.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PublishClickListener implements View.OnClickListener {
    /** 0 cancels the editor, 1 publishes. */
    public final int id;
    /**
     * Cast to PostCommentFragment by both branches.
     */
    public final Object target;

    public PublishClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PostCommentFragment postCommentFragment = (PostCommentFragment) this.target;
                String pageName = postCommentFragment.getPageName();
                // An empty array, so no parameters are attached and no param map is set on the
                // event.
                Object[] params = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params, "params");
                // An empty page name skips the report, but the editor is still closed by the back
                // press that follows.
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
                // Publishing proceeds only while the fragment has posting enabled; otherwise
                // control falls through to the tag check at the end.
                if (postCommentFragment2.postEnabled) {
                    String pageName2 = postCommentFragment2.getPageName();
                    Object[] params2 = new JsonPair[0];
                    Intrinsics.checkNotNullParameter(params2, "params");
                    if (!(pageName2.length() == 0)) {
                        Analysis analysis2 = Analytics.newAnalysis();
                        analysis2.setPageName(pageName2);
                        analysis2.setActionType("publishclick");
                        Analytics.AnalysisReporter.report(analysis2);
                    }
                    PostCommentFragment fragment = (PostCommentFragment) this.target;
                    // Shown before a path is chosen, so each of the four submissions below starts
                    // with the indicator visible.
                    CommonUtils.showLoading();
                    // A new post, or an activity without a comment to reply to, goes to the circles.
                    boolean postToCircles = fragment.isPost()
                            || (Intrinsics.areEqual(fragment.getSocialType(), "activity")
                            && fragment.getTargetComment() == null);
                    // Without a target comment, a new Comment addressed to getToUserId() on the
                    // fragment's social type and id is built, so both reply paths always receive a
                    // comment; the circle paths ignore it.
                    Comment comment = fragment.getTargetComment();
                    if (comment == null) {
                        comment = new Comment();
                        UserInfo2 userInfo = new UserInfo2();
                        userInfo.setId(fragment.getToUserId());
                        comment.setUserInfo(userInfo);
                        comment.setSocialType(fragment.getSocialType());
                        comment.setSocialId(fragment.getSocialId());
                    }
                    // A null list and an empty list both take the no-image paths below.
                    List<ImageItem> attachedImages = fragment.selectedImages;
                    if (postToCircles) {
                        if (attachedImages == null || attachedImages.isEmpty()) {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            // A commentViewModel that was never assigned makes this throw
                            // UninitializedPropertyAccessException instead of posting, after the
                            // loading indicator is already up.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String title = fragment.inputTitle;
                            String entrance = fragment.getEntrance();
                            String content = fragment.getContent();
                            VideoInfo videoInfo = fragment.getToVideoBean();
                            // Stays null when no tags are selected, so the request then carries
                            // null rather than an empty list.
                            ArrayList channelTags = null;
                            List<? extends CommonTag> tags = fragment.selectedTags;
                            if (tags != null) {
                                channelTags = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(tags, 10));
                                // Each selected tag is converted with toChannelTag, keeping the
                                // selection order.
                                for (CommonTag tag : tags) {
                                    channelTags.add(tag.toChannelTag());
                                }
                            }
                            // CommentDraft gets null in its slot after content and 16 as its last
                            // argument, and is then turned into a publish request for postCircle.
                            viewModel.postCircle(new CommentDraft(socialId, title, entrance, content, null, videoInfo, channelTags, 16).toPublishRequest());
                        } else {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String title = fragment.inputTitle;
                            String entrance = fragment.getEntrance();
                            String content = fragment.getContent();
                            List<ImageItem> images = fragment.selectedImages;
                            // The branch test already found this list non-empty, so the check
                            // passes.
                            Intrinsics.checkNotNull(images);
                            ArrayList channelTags = null;
                            List<? extends CommonTag> tags = fragment.selectedTags;
                            if (tags != null) {
                                channelTags = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(tags, 10));
                                for (CommonTag tag : tags) {
                                    channelTags.add(tag.toChannelTag());
                                }
                            }
                            // Title, content, entrance and tags reach the launcher directly rather
                            // than through CommentDraft, and the video info is not passed on this
                            // path.
                            Intrinsics.checkNotNullParameter(entrance, "entrance");
                            Intrinsics.checkNotNullParameter(images, "images");
                            // The upload and the post run off the main thread; CommentErrorHandler
                            // shows a failure.
                            PostCircleWithImagesSuspendKt.launchPostCircleWithImages(viewModel, images, socialId, title, entrance, content, channelTags);
                        }
                    } else {
                        if (attachedImages == null || attachedImages.isEmpty()) {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String socialType = fragment.getSocialType();
                            // Both reply paths need a social type; a null one throws here, after
                            // the loading indicator is shown.
                            Intrinsics.checkNotNull(socialType);
                            String content = fragment.getContent();
                            VideoInfo videoInfo = fragment.getToVideoBean();
                            // Carries the comment chosen or built above together with the content,
                            // no images and the fragment's video info.
                            viewModel.postComment(new CommentPayload(socialId, socialType, comment, content, null, videoInfo));
                        } else {
                            CommentViewModel viewModel = fragment.commentViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
                                throw null;
                            }
                            long socialId = fragment.getSocialId();
                            String socialType = fragment.getSocialType();
                            Intrinsics.checkNotNull(socialType);
                            String content = fragment.getContent();
                            List<ImageItem> images = fragment.selectedImages;
                            Intrinsics.checkNotNull(images);
                            // socialType is checked but not passed on; the image reply gets only
                            // the images, social id, comment and content.
                            Intrinsics.checkNotNullParameter(socialType, "socialType");
                            Intrinsics.checkNotNullParameter(images, "images");
                            // Same as the circle upload.
                            PostCommentWithImagesSuspendKt.launchPostCommentWithImages(viewModel, images, socialId, comment, content);
                        }
                    }
                    return;
                }
                List<? extends CommonTag> list = postCommentFragment2.selectedTags;
                // A null tag list counts as zero tags, the only case that shows the error toast;
                // with tags selected, the click does nothing.
                if ((list != null ? list.size() : 0) == 0) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.error_no_circles));
                    return;
                }
                return;
            default:
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
