package app.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;
import com.brimemex.future.marble.moudle.allFuture.common.comment.PostCommentActivity;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zalrotro.fragmentation.SupportActivity;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.MediaItem;
import app.allfuture.common.paging.SocialAction;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;
import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.CommentContent;
import app.allfuture.comment.model.CommentPage;
import app.allfuture.comment.model.CommentRequest;
import app.allfuture.comment.model.ReplyCommentRequest;
import app.adapter.diff.CommentListAdapter;
import app.adapter.diff.MultiTypeAdapter;
import app.adapter.quick.BaseQuickAdapter;
import app.adapter.quick.listener.ItemClickListener;
import app.base.fragment.ActivityHost;
import app.browse.image.BrowseImageBuilder;
import app.comment.reply.CardCommentAdapter;
import app.comment.reply.CommentReplyAdapter;
import app.community.viewmodel.SocialBehaviorViewModel;
import app.image.cache.AppRequestManager;
import app.mine.UserManager;
import app.model.Item;
import app.model.Task;
import app.page.Analytics;
import app.page.JsonPair;
import app.popup.bubble.BubblePopupWindow;
import app.recycler.adapter.DividerItemDecoration;
import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;
import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;
import allfuture.profile.dialog.CompleteInfoDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Detail page of a single comment: shows the root comment and its replies.
 */
public final class CommentDetailFragment extends BaseFragment implements ActivityHost {
    /**
     * The order fixes the indices the delegates are read with: 0 socialId, 1 socialType, 2
     * commentId, 3 commentRoot. Reordering entries breaks every getter and the direct reads of
     * index 2 and 3.
     */
    public static final p0.a.m[] $$delegatedProperties = {
            Utils.propertyReference(CommentDetailFragment.class, "socialId", "getSocialId()J", 0),
            Utils.propertyReference(CommentDetailFragment.class, "socialType", "getSocialType()Ljava/lang/String;", 0),
            Utils.propertyReference(CommentDetailFragment.class, "commentId", "getCommentId()J", 0),
            Utils.propertyReference(CommentDetailFragment.class, "commentRoot",
                    "getCommentRoot()Lcom/brimemex/future/marble/moudle/allFuture/common/comment/bean/CommentItem;", 0)};
    public static final CommentDetailFragment.Companion Companion = new CommentDetailFragment.Companion(null);
    public CommentListAdapter commentAdapter;
    public CommentListAdapter commentCommentAdapter;
    public CommentReplyAdapter commentReplyAdapter;
    public List<Comment> commentReplys;
    public CommentViewModel commentViewModel;
    public SocialBehaviorViewModel socialViewModel;
    public ReplyCommentRequest commentCommentRequest;
    public long nextFromComment;
    public ShortCommentDialog shortCommentDialog;
    public SparseArray _$_findViewCache;
    /**
     * socialId, socialType and commentId must be present in the arguments. commentRoot is optional
     * and stays null when the page is opened by id only, until the first page of replies supplies
     * it.
     */
    public final p0.z.b socialIdDelegate$delegate = new RequiredArgumentDelegate<>();
    public final p0.z.b socialTypeDelegate$delegate = new RequiredArgumentDelegate<>();
    public final p0.z.b commentIdDelegate$delegate = new RequiredArgumentDelegate<>();
    public final p0.z.b commentRootDelegate$delegate = new OptionalArgumentDelegate<>();
    /**
     * Holds the root card section first and the reply section second. That order follows the order
     * of the addAdapter calls.
     */
    public final MultiTypeAdapter concatAdapter = new MultiTypeAdapter();
    /**
     * Handed to ShortCommentDialog. Each method opens PostCommentActivity with a different mode
     * value: 0 for a new comment, 2 for a reply, 1 for an edit. The result returns through
     * onActivityResult.
     */
    public final CommentSubmitter commentActionListener = new CommentSubmitter() {
        @Override
        public void postComment(long socialId, String socialType, String rootCommentId, Comment atComment) {
            p0.y.c.j.e(socialType, "socialType");
            PostCommentActivity.Companion.start$default(PostCommentActivity.Companion, CommentDetailFragment.this, socialId, socialType, rootCommentId, 0, null, atComment, 0L, 144);
        }

        @Override
        public void postReply(long socialId, String socialType, String rootCommentId, Comment rootComment) {
            p0.y.c.j.e(socialType, "socialType");
            PostCommentActivity.Companion.start$default(PostCommentActivity.Companion, CommentDetailFragment.this, socialId, socialType, rootCommentId, 2, null, rootComment, 0L, 128);
        }

        @Override
        public void editComment(long socialId, String socialType, String rootCommentId, Comment atComment) {
            p0.y.c.j.e(socialType, "socialType");
            PostCommentActivity.Companion.start$default(PostCommentActivity.Companion, CommentDetailFragment.this, socialId, socialType, rootCommentId, 1, null, atComment, 0L, 128);
        }

        @Override
        public void postCommentWithMedia(long socialId, String socialType, String rootCommentId, String content, List<? extends Uri> imageUris, Comment atComment) {
            p0.y.c.j.e(socialType, "socialType");
            p0.y.c.j.e(content, "content");
            // The post goes through the view model instead of a new screen, so the result arrives
            // on newComment. The loading shown below is dismissed there, or by CommentFailObserver
            // on error.
            CommentPayload payload = new CommentPayload(socialId, socialType, atComment, content, null, null, 48);
            CommentDetailFragment.this.getCommentViewModel().postComment(payload);
            CommonUtils.showLoading();
        }
    };
    /**
     * Shared by the root card list and the reply list. For the reply adapter, position indexes
     * commentReplys. Any other adapter means the root card, whose one-item list makes position
     * irrelevant.
     */
    public final ItemClickListener itemTouchListener = new ItemClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            // getCommentReplyAdapter throws until the first page has built the reply section, so
            // this comparison assumes that page has loaded.
            if (p0.y.c.j.a(adapter, CommentDetailFragment.this.getCommentReplyAdapter())) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                p0.y.c.j.c(itemComment);
            }
            p0.y.c.j.c(view);
            int viewId = view.getId();
            int likeNum = 0;
            // A comment with a VIDEO part opens the media viewer on its first video. Otherwise the
            // image browser opens on the first IMAGE part.
            if (viewId == R.id.big_image) {
                VideoInfo video = null;
                p0.y.c.j.e(itemComment, "commentItem");
                List<CommentContent> contents = itemComment.getContent();
                if (contents != null) {
                    Iterator<CommentContent> iterator = contents.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CommentContent commentContent = iterator.next();
                        if (Utils.typeEquals(commentContent, "editorItem", "VIDEO")) {
                            VideoInfo videoInfo = new VideoInfo();
                            videoInfo.setUrl(commentContent.getUrl());
                            videoInfo.setWidth(commentContent.getWidth());
                            videoInfo.setHeight(commentContent.getHeight());
                            videoInfo.setThumb(commentContent.getThumb());
                            videoInfo.setDuration(commentContent.getDuration());
                            video = videoInfo;
                            break;
                        }
                    }
                }
                if (video != null) {
                    // A one-item media list with the same first VIDEO part, opened at index 0.
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setType("video");
                    p0.y.c.j.e(itemComment, "commentItem");
                    List<CommentContent> contents2 = itemComment.getContent();
                    VideoInfo videoInfo2 = null;
                    if (contents2 != null) {
                        Iterator<CommentContent> iterator2 = contents2.iterator();
                        while (true) {
                            if (!iterator2.hasNext()) {
                                break;
                            }
                            CommentContent commentContent2 = iterator2.next();
                            if (Utils.typeEquals(commentContent2, "editorItem", "VIDEO")) {
                                VideoInfo videoInfo3 = new VideoInfo();
                                videoInfo3.setUrl(commentContent2.getUrl());
                                videoInfo3.setWidth(commentContent2.getWidth());
                                videoInfo3.setHeight(commentContent2.getHeight());
                                videoInfo3.setThumb(commentContent2.getThumb());
                                videoInfo3.setDuration(commentContent2.getDuration());
                                videoInfo2 = videoInfo3;
                                break;
                            }
                        }
                    }
                    mediaItem.setVideo(videoInfo2);
                    MediaWatchActivity.actionStart(CommentDetailFragment.this.requireContext(), 0, d.y.a.a.O2(mediaItem));
                } else {
                    BrowseImageBuilder builder = BrowseImageBuilder.from(CommentDetailFragment.this);
                    builder.setNeedTransformIn(false);
                    // Both open and close transitions are turned off for this viewer.
                    builder.needTransformOut = false;
                    String[] urls = new String[1];
                    p0.y.c.j.e(itemComment, "commentItem");
                    ArrayList images;
                    if (itemComment.getContent() != null) {
                        images = null;
                        for (CommentContent commentContent : itemComment.getContent()) {
                            if (Utils.typeEquals(commentContent, "editorItem", "IMAGE")) {
                                if (images == null) {
                                    images = new ArrayList<>();
                                }
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setUrl(commentContent.getUrl());
                                imageInfo.setWidth(commentContent.getWidth());
                                imageInfo.setHeight(commentContent.getHeight());
                                images.add(imageInfo);
                            }
                        }
                    } else {
                        images = null;
                    }
                    // Reaching here requires at least one IMAGE part. With none, images stays null
                    // and this check throws.
                    p0.y.c.j.c(images);
                    // Only the first image's url is browsed, even when the comment holds several.
                    urls[0] = ((ImageInfo) images.get(0)).getUrl();
                    builder.setUrls(urls);
                    builder.start();
                }
            }
            // An avatar tap follows the author's action link, then reports "headclick" with page
            // position, author id and comment id.
            if (view.getId() == R.id.iv_avatar) {
                SchemeHandler schemeHandler = SchemeHandler.getInstance();
                UserInfo2 userInfo = itemComment.getUserInfo();
                p0.y.c.j.d(userInfo, "item.userInfo");
                schemeHandler.handleLink(userInfo.getAction(), true, 22);
                JsonPair[] params = new JsonPair[3];
                String position2 = AppUtils2.getH5PageName(itemComment);
                params[0] = new JsonPair("position", position2);
                UserInfo2 author = itemComment.getUserInfo();
                p0.y.c.j.d(author, "item.userInfo");
                String authorId = String.valueOf(author.getId());
                params[1] = new JsonPair("authorID", authorId);
                String commentId = String.valueOf(itemComment.getId());
                params[2] = new JsonPair("commentID", commentId);
                p0.y.c.j.e(params, "params");
                // The event name is a non-empty constant, so the report always runs.
                if (!("comment".length() == 0)) {
                    Analysis analysis = Utils.createAnalysis("comment", "headclick");
                    com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                    for (int index = 0; index < 3; index++) {
                        JsonPair jsonPair = params[index];
                        ((Map) paramMap).put(jsonPair.key, jsonPair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.reporter.report(analysis);
                }
            }
            // A like tap sends the request, then flips the local state at once without waiting for
            // the server.
            if (view.getId() == R.id.icon_like) {
                SocialBehaviorViewModel socialViewModel = CommentDetailFragment.this.socialViewModel;
                if (socialViewModel == null) {
                    p0.y.c.j.l("socialViewModel");
                    throw null;
                }
                SocialAction socialAction = new SocialAction();
                socialAction.setAction("LIKE");
                // The operation carries the state before the flip: true here means the user is
                // unliking.
                socialAction.setOperation(itemComment.isLike());
                socialAction.setSocialId(itemComment.getSocialId());
                socialAction.setSocialType(itemComment.getSocialType());
                UserManager userManager = UserManager.getInstance();
                p0.y.c.j.d(userManager, "UserManager.getInstance()");
                UserInfo currentUser = userManager.getUserInfoNative();
                p0.y.c.j.d(currentUser, "UserManager.getInstance().userInfoNative");
                socialAction.setUserId(currentUser.getId());
                UserInfo2 userInfo = itemComment.getUserInfo();
                p0.y.c.j.d(userInfo, "item.userInfo");
                socialAction.setToUserId(userInfo.getId());
                socialAction.setTargetId(itemComment.getId());
                socialAction.setTargetType(itemComment.getTargetType());
                socialViewModel.like(itemComment, socialAction);
                itemComment.setLike(!itemComment.isLike());
                // The count never goes below 0. Example: liked with likeNum 5 becomes unliked with
                // 4; liking at 5 gives 6; unliking at 0 stays 0.
                itemComment.setLikeNum(itemComment.isLike() ? itemComment.getLikeNum() + 1 : itemComment.getLikeNum() > 0 ? itemComment.getLikeNum() - 1 : likeNum);
                p0.y.c.j.c(adapter);
                adapter.notifyItemChanged(position);
            }
        }

        // A long press on the text card offers a menu with Copy. A long press on the big or
        // multi-image views offers the same menu without Copy.
        @Override
        public void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            if (p0.y.c.j.a(adapter, CommentDetailFragment.this.getCommentReplyAdapter())) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                p0.y.c.j.c(itemComment);
            }
            p0.y.c.j.c(view);
            if (view.getId() == R.id.cardContentView) {
                CommentDetailFragment.showCommentMenu(CommentDetailFragment.this, itemComment, false, view);
            }
            if (view.getId() == R.id.big_image || view.getId() == R.id.multiImageView) {
                CommentDetailFragment.showCommentMenu(CommentDetailFragment.this, itemComment, true, view);
            }
        }

        // A plain tap on a row opens the input aimed at that row's comment.
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            if (p0.y.c.j.a(adapter, CommentDetailFragment.this.getCommentReplyAdapter())) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                p0.y.c.j.c(itemComment);
            }
            CommentDetailFragment.showCommentInput(CommentDetailFragment.this, itemComment);
        }
    };

    /**
     * Options are Copy (text only), then Delete if the user may delete the comment, else Report.
     */
    public static final void showCommentMenu(CommentDetailFragment fragment, Comment item, boolean isImage, View v) {
        if (fragment == null) {
            throw null;
        }
        ArrayList<String> optionList = new ArrayList<>();
        if (!isImage) {
            String string = ResourceUtils.getString(R.string.copy);
            p0.y.c.j.d(string, "ResUtils.getString(R.string.copy)");
            optionList.add(string);
        }
        if (item.isCanDelete()) {
            String string2 = ResourceUtils.getString(R.string.delete);
            p0.y.c.j.d(string2, "ResUtils.getString(R.string.delete)");
            optionList.add(string2);
        } else {
            String string3 = ResourceUtils.getString(R.string.report_report);
            p0.y.c.j.d(string3, "ResUtils.getString(R.string.report_report)");
            optionList.add(string3);
        }
        int[] topBarLocationOnScreen = new int[2];
        ((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar)).getLocationInWindow(topBarLocationOnScreen);
        int[] bottomBarLocationOnScreen = new int[2];
        ((FrameLayout) fragment._$_findCachedViewById(R$id.bottom_bar)).getLocationInWindow(bottomBarLocationOnScreen);
        // The pressed view is highlighted with a gray rounded background while the menu is open.
        v.setBackgroundResource(R.drawable.background_roundcorners_6dp_gray);
        BubblePopupWindow popupWindow = new BubblePopupWindow(v.getContext(), v);
        int topBarY = topBarLocationOnScreen[1];
        FrameLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        p0.y.c.j.d(topBar, "top_bar");
        // The popup is kept between the bottom of the top bar and the top of the bottom bar
        popupWindow.topLimit = topBar.getMeasuredHeight() + topBarY;
        // The bubble's lower bound is the top edge of the bottom bar.
        popupWindow.bottomLimit = bottomBarLocationOnScreen[1];
        popupWindow.options = optionList;
        popupWindow.onItemClickListener = new CommentMenuHandler(fragment, v, popupWindow, item);
        popupWindow.setOnDismissListener(new MenuDismissListener(v));
        popupWindow.show(0);
    }

    /**
     * Static helpers let the observers reach private state and behaviour of a given fragment.
     */
    public static final Comment access$getCommentRoot(CommentDetailFragment fragment) {
        return fragment.getCommentRoot();
    }

    public static final long access$getSocialId(CommentDetailFragment fragment) {
        return fragment.getSocialId();
    }

    public static final SupportActivity access$get_mActivity$p(CommentDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static final void access$onReplyAdded(CommentDetailFragment fragment, PostCommentResultData result) {
        fragment.onReplyAdded(result);
    }

    /**
     * Opens the reply input for comment. If the user's profile has not been edited and the stored
     * flag is still false, the complete-info dialog is shown instead. With a null comment and no
     * profile dialog, nothing opens.
     */
    public static final void showCommentInput(CommentDetailFragment fragment, Comment comment) {
        if (fragment == null) {
            throw null;
        }
        UserManager userManager = UserManager.getInstance();
        p0.y.c.j.d(userManager, "UserManager.getInstance()");
        UserInfo userInfoNative = userManager.getUserInfoNative();
        p0.y.c.j.d(userInfoNative, "UserManager.getInstance().userInfoNative");
        if (!userInfoNative.isInfoEdited() && !CommonUtils.getPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)) {
            if (CompleteInfoDialog.Companion == null) {
                throw null;
            }
            CompleteInfoDialog completeInfoDialog = new CompleteInfoDialog();
            completeInfoDialog.onDismissListener = new CommentDismissListener(fragment, comment);
            completeInfoDialog.t(fragment.getChildFragmentManager(), "complete_info_dialog");
        } else if (comment != null) {
            ShortCommentDialog.Companion dialogFactory = ShortCommentDialog.Companion;
            long socialId = fragment.getSocialId();
            String socialType = comment.getSocialType();
            p0.y.c.j.d(socialType, "it.socialType");
            ShortCommentDialog shortDialog = dialogFactory.create(socialId, socialType, comment, fragment.commentActionListener);
            // Kept so the newComment observer can close this dialog once the post succeeds.
            fragment.shortCommentDialog = shortDialog;
            p0.y.c.j.c(shortDialog);
            shortDialog.t(fragment.getChildFragmentManager(), "shortCommentDialog");
        }
    }

    /**
     * Requires commentRoot to be non-null. Adds the root card section to concatAdapter; it runs
     * before the reply section is added, so the root stays on top.
     */
    public final void setupCommentList() {
        CommentListAdapter listAdapter = new CommentListAdapter((RecyclerView) _$_findCachedViewById(R$id.rv_content),
                R.layout.allfuture_pure_comments);
        this.commentAdapter = listAdapter;
        MultiTypeAdapter concatAdapter = this.concatAdapter;
        if (listAdapter == null) {
            p0.y.c.j.l("commentAdapter");
            throw null;
        }
        concatAdapter.addAdapter(listAdapter);
        CommentListAdapter commentAdapter = this.commentAdapter;
        if (commentAdapter == null) {
            p0.y.c.j.l("commentAdapter");
            throw null;
        }
        RecyclerView rv = (RecyclerView) commentAdapter.findView(R.id.rv_comments);
        p0.y.c.j.d(rv, "rv");
        Context context = requireContext();
        rv.setLayoutManager(new LinearLayoutManager(context));
        Comment commentRoot = getCommentRoot();
        p0.y.c.j.c(commentRoot);
        // The card adapter shows exactly one item, the root comment.
        List rootList = d.y.a.a.O2(commentRoot);
        rv.setAdapter(new CardCommentAdapter(rootList));
        rv.addOnItemTouchListener(itemTouchListener);
        Comment commentRoot2 = getCommentRoot();
        if (commentRoot2 != null) {
            UserInfo2 userInfo = commentRoot2.getUserInfo();
            if (userInfo != null) {
                // The bottom button text is a fixed prefix followed by the root author's username.
                TextView textView = (TextView) _$_findCachedViewById(R$id.btn_comment);
                p0.y.c.j.d(textView, "btn_comment");
                textView.setText("\u56de\u590d" + userInfo.getUsername());
            }
        }
    }

    /**
     * Shows a newly posted reply, then notifies other screens through the event bus.
     */
    public final void onReplyAdded(PostCommentResultData result) {
        ReplyCommentRequest replyCommentRequest = this.commentCommentRequest;
        if (replyCommentRequest == null) {
            p0.y.c.j.l("commentCommentRequest");
            throw null;
        }
        // Descending order puts the newest reply first, so it is inserted at index 0.
        if (replyCommentRequest.isDesc()) {
            List<Comment> list = commentReplys;
            if (list == null) {
                p0.y.c.j.l("commentReplys");
                throw null;
            }
            list.add(0, result.result);
            RecyclerView.Adapter replyAdapter = commentReplyAdapter;
            if (replyAdapter == null) {
                p0.y.c.j.l("commentReplyAdapter");
                throw null;
            }
            p0.y.c.j.c(replyAdapter);
            replyAdapter.notifyItemRangeInserted(0, 1);
        } else {
            List<Comment> list = commentReplys;
            if (list == null) {
                p0.y.c.j.l("commentReplys");
                throw null;
            }
            int preSize = list.size();
            ReplyCommentRequest request = this.commentCommentRequest;
            if (request == null) {
                p0.y.c.j.l("commentCommentRequest");
                throw null;
            }
            // Ascending order appends only if the list is still shorter than one page (count 20)
            // or the refresh layout's B is false. Otherwise the reply is left out of the list.
            if (preSize < request.getCount() || !((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).B) {
                List<Comment> replys = commentReplys;
                if (replys == null) {
                    p0.y.c.j.l("commentReplys");
                    throw null;
                }
                replys.add(result.result);
                RecyclerView.Adapter replyAdapter = commentReplyAdapter;
                if (replyAdapter == null) {
                    p0.y.c.j.l("commentReplyAdapter");
                    throw null;
                }
                p0.y.c.j.c(replyAdapter);
                List<Comment> currentReplys = commentReplys;
                if (currentReplys == null) {
                    p0.y.c.j.l("commentReplys");
                    throw null;
                }
                // After the add, size - 1 is the index of the new reply. Example: 7 replies become
                // 8, so position 7 is inserted.
                replyAdapter.notifyItemRangeInserted(currentReplys.size() - 1, 1);
            }
        }
        // Event type 1 carries the root id and the new reply to listeners elsewhere.
        i1.a.a.c eventBus = i1.a.a.c.b();
        Item replyEvent = new Item();
        replyEvent.type = 1;
        Comment commentRoot = getCommentRoot();
        p0.y.c.j.c(commentRoot);
        replyEvent.rootId = commentRoot.getId();
        replyEvent.comment = result.result;
        eventBus.f(replyEvent);
        i1.a.a.c eventBus2 = i1.a.a.c.b();
        // A task titled "comment" carrying socialId is also posted.
        Task task = new Task();
        task.title = "comment";
        task.id = getSocialId();
        getSocialType();
        eventBus2.f(task);
        ((RecyclerView) _$_findCachedViewById(R$id.rv_content)).smoothScrollToPosition(2);
    }

    /**
     * Requests a page of replies. fetchHotComments restarts from cursor 0 and asks for hot
     * comments; otherwise paging continues from nextFromComment.
     */
    public final void loadComments(boolean fetchHotComments, long nextFromComment) {
        // The request is built once and reused for every page; only the hot flag and the cursor
        // change afterwards.
        if (this.commentCommentRequest == null) {
            long socialId = getSocialId();
            String socialType = getSocialType();
            Comment commentRoot = getCommentRoot();
            long rootCommentId = ((Number) commentIdDelegate$delegate.b(this, $$delegatedProperties[2])).longValue();
            p0.y.c.j.e(socialType, "socialType");
            ReplyCommentRequest request = new ReplyCommentRequest();
            request.setSocialId(socialId);
            request.setSocialType(socialType);
            // A known root is not asked for again. Opened by id only, the request uses commentId
            // and asks the server for the root, which arrives as commentResponse.
            if (commentRoot != null) {
                request.setRootCommentId(commentRoot.getId());
                request.setNeedRootComment(false);
            } else {
                request.setRootCommentId(rootCommentId);
                request.setNeedRootComment(true);
            }
            // Page size 20. onReplyAdded compares the loaded count against it.
            request.setCount(20);
            this.commentCommentRequest = request;
            request.setCount(20);
            request.setSocialId(getSocialId());
            request.setSocialType(getSocialType());
        }
        if (fetchHotComments) {
            CommentRequest commentRequest = this.commentCommentRequest;
            if (commentRequest != null) {
                commentRequest.setNeedHotComment(true);
                ReplyCommentRequest replyCommentRequest = this.commentCommentRequest;
                if (replyCommentRequest != null) {
                    replyCommentRequest.setFrom(0L);
                } else {
                    p0.y.c.j.l("commentCommentRequest");
                    throw null;
                }
            } else {
                p0.y.c.j.l("commentCommentRequest");
                throw null;
            }
        } else {
            CommentRequest commentRequest2 = this.commentCommentRequest;
            if (commentRequest2 != null) {
                commentRequest2.setNeedHotComment(false);
                ReplyCommentRequest replyCommentRequest2 = this.commentCommentRequest;
                if (replyCommentRequest2 != null) {
                    replyCommentRequest2.setFrom(nextFromComment);
                } else {
                    p0.y.c.j.l("commentCommentRequest");
                    throw null;
                }
            } else {
                p0.y.c.j.l("commentCommentRequest");
                throw null;
            }
        }
        CommentViewModel viewModel = this.commentViewModel;
        if (viewModel == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        ReplyCommentRequest replyCommentRequest3 = this.commentCommentRequest;
        if (replyCommentRequest3 == null) {
            p0.y.c.j.l("commentCommentRequest");
            throw null;
        }
        p0.y.c.j.e(replyCommentRequest3, "request");
        // The load runs in the view model's scope and publishes its page on commentComments.
        p0.a.a.a.v0.m.o1.c.r0(w0.a.a.a.a.M(viewModel), null, null, new LoadRepliesTask(viewModel, replyCommentRequest3, null), 3, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        p0.y.c.j.e(view, "view");
        super.initView(view, savedInstanceState);
        x0.o.e0 commentModel = new x0.o.g0(this).a(CommentViewModel.class);
        p0.y.c.j.d(commentModel, "ViewModelProvider(this).\u2026entViewModel::class.java)");
        this.commentViewModel = (CommentViewModel) commentModel;
        x0.o.e0 socialModel = new x0.o.g0(this).a(SocialBehaviorViewModel.class);
        p0.y.c.j.d(socialModel, "ViewModelProvider(this).\u2026iorViewModel::class.java)");
        this.socialViewModel = (SocialBehaviorViewModel) socialModel;
        RecyclerView rv_content = (RecyclerView) _$_findCachedViewById(R$id.rv_content);
        p0.y.c.j.d(rv_content, "rv_content");
        rv_content.setLayoutManager(new MyLinearLayoutManager(requireContext()));
        RecyclerView rv_content2 = (RecyclerView) _$_findCachedViewById(R$id.rv_content);
        p0.y.c.j.d(rv_content2, "rv_content");
        rv_content2.setAdapter(concatAdapter);
        // A root passed in through the arguments is drawn at once; otherwise it waits for the
        // first page.
        if (getCommentRoot() != null) {
            setupCommentList();
        }
        CommentViewModel viewModel = this.commentViewModel;
        if (viewModel == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        // nextFromComment 0 means no page has been shown yet, so this reply builds the whole reply
        // section. Any later reply appends to it.
        viewModel.commentComments.e(this, new x0.o.w() {
            @Override
            public void onChanged(Object value) {
                CommentPage page = (CommentPage) value;
                CommentDetailFragment fragment = CommentDetailFragment.this;
                if (fragment.nextFromComment == 0L) {
                    p0.y.c.j.d(page, "it");
                    List<Comment> replyComments = page.getReplyComments();
                    p0.y.c.j.d(replyComments, "it.replyComments");
                    p0.y.c.j.e(replyComments, "<set-?>");
                    // The adapter built below wraps this same list object. Later add and remove
                    // calls on commentReplys must be followed by a notify call on
                    // commentReplyAdapter.
                    fragment.commentReplys = replyComments;
                    Comment commentResponse = page.getCommentResponse();
                    if (commentResponse != null) {
                        CommentDetailFragment rootHost = CommentDetailFragment.this;
                        // The root must be stored before setupCommentList, which requires
                        // getCommentRoot to be non-null.
                        rootHost.commentRootDelegate$delegate.a(rootHost, CommentDetailFragment.$$delegatedProperties[3], commentResponse);
                        CommentDetailFragment.this.setupCommentList();
                    }
                    CommentDetailFragment host = CommentDetailFragment.this;
                    if (host == null) {
                        throw null;
                    }
                    // The reply section is added after the root card, so it renders below it.
                    CommentListAdapter newAdapter = host.commentCommentAdapter = new CommentListAdapter((RecyclerView) host._$_findCachedViewById(R$id.rv_content),
                            R.layout.allfuture_comment_comments);
                    host.concatAdapter.addAdapter(newAdapter);
                    CommentListAdapter titleAdapter = host.commentCommentAdapter;
                    if (titleAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    TextView title = (TextView) titleAdapter.findView(R.id.type_title);
                    CommentListAdapter countAdapter = host.commentCommentAdapter;
                    if (countAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    TextView count = (TextView) countAdapter.findView(R.id.comment_count);
                    CommentListAdapter sortAdapter = host.commentCommentAdapter;
                    if (sortAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    TextView sort = (TextView) sortAdapter.findView(R.id.comment_order);
                    CommentListAdapter avatarAdapter = host.commentCommentAdapter;
                    if (avatarAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    ImageView myAvatar = (ImageView) avatarAdapter.findView(R.id.my_avatar);
                    CommentListAdapter barAdapter = host.commentCommentAdapter;
                    if (barAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    TextView commentBar = (TextView) barAdapter.findView(R.id.comment_bar);
                    p0.y.c.j.d(sort, "sort");
                    // 8 is View.GONE; the sort control and the count are hidden on this page.
                    sort.setVisibility(8);
                    p0.y.c.j.d(title, "title");
                    String string = host.getString(R.string.all_future_comment_comment_count1);
                    p0.y.c.j.d(string, "getString(R.string.all_f\u2026e_comment_comment_count1)");
                    Object[] formatArgs = new Object[1];
                    Comment commentRoot = host.getCommentRoot();
                    p0.y.c.j.c(commentRoot);
                    // The title shows the root's reply count, not the number of replies loaded.
                    formatArgs[0] = commentRoot.getReplyNum();
                    String titleText = String.format(string, Arrays.copyOf(formatArgs, 1));
                    p0.y.c.j.d(titleText, "java.lang.String.format(format, *args)");
                    title.setText(titleText);
                    p0.y.c.j.d(count, "count");
                    count.setVisibility(8);
                    AppRequestManager requestManager = CommonUtils.getFragmentRequestManager(host);
                    UserManager userManager = UserManager.getInstance();
                    p0.y.c.j.d(userManager, "UserManager.getInstance()");
                    UserInfo currentUser = userManager.getUserInfoNative();
                    p0.y.c.j.d(currentUser, "UserManager.getInstance().userInfoNative");
                    requestManager.load(currentUser.getAvatar()).placeholder(R.drawable.community_default_head_icon).into(myAvatar);
                    commentBar.setOnClickListener(new AdapterClickListener(host));
                    CommentListAdapter listAdapter = host.commentCommentAdapter;
                    if (listAdapter == null) {
                        p0.y.c.j.l("commentCommentAdapter");
                        throw null;
                    }
                    RecyclerView rv = (RecyclerView) listAdapter.findView(R.id.rv_comments);
                    List<Comment> replys = host.commentReplys;
                    if (replys == null) {
                        p0.y.c.j.l("commentReplys");
                        throw null;
                    }
                    Comment commentRoot2 = host.getCommentRoot();
                    p0.y.c.j.c(commentRoot2);
                    int commentLevel = commentRoot2.getCommentLevel();
                    host.commentReplyAdapter = new CommentReplyAdapter(R.layout.allfuture_item_comment_detail, replys, commentLevel);
                    p0.y.c.j.d(rv, "rv");
                    Context context = host.requireContext();
                    rv.setLayoutManager(new LinearLayoutManager(context));
                    CommentReplyAdapter replyAdapter = host.commentReplyAdapter;
                    if (replyAdapter == null) {
                        p0.y.c.j.l("commentReplyAdapter");
                        throw null;
                    }
                    rv.setAdapter(replyAdapter);
                    BaseQuickAdapter emptyViewAdapter = host.commentReplyAdapter;
                    if (emptyViewAdapter == null) {
                        p0.y.c.j.l("commentReplyAdapter");
                        throw null;
                    }
                    // Shown while the reply list is empty.
                    emptyViewAdapter.setEmptyView(R.layout.all_future_comment_empty_view, rv);
                    rv.addOnItemTouchListener(host.itemTouchListener);
                    int dividerColor = ResourceUtils.getColor(R.color.color_EDEDED);
                    rv.addItemDecoration(new DividerItemDecoration(1, 1, 0.5F, 60.0F, 0.0F, dividerColor));
                } else {
                    p0.y.c.j.d(page, "it");
                    List<Comment> replyComments = page.getReplyComments();
                    p0.y.c.j.d(replyComments, "it.replyComments");
                    if (!replyComments.isEmpty()) {
                        List<Comment> replys = fragment.commentReplys;
                        if (replys == null) {
                            p0.y.c.j.l("commentReplys");
                            throw null;
                        }
                        replys.addAll(replyComments);
                        RecyclerView.Adapter replyAdapter = fragment.commentReplyAdapter;
                        if (replyAdapter == null) {
                            p0.y.c.j.l("commentReplyAdapter");
                            throw null;
                        }
                        p0.y.c.j.c(replyAdapter);
                        List<Comment> currentReplys = fragment.commentReplys;
                        if (currentReplys == null) {
                            p0.y.c.j.l("commentReplys");
                            throw null;
                        }
                        replyAdapter.notifyItemRangeChanged(currentReplys.size() - 1 - replyComments.size(), replyComments.size());
                    }
                }
                // The cursor for the next page is updated after both branches.
                CommentDetailFragment.this.nextFromComment = page.getNextFromComment();
                ((CustomRefreshLayout) CommentDetailFragment.this._$_findCachedViewById(R$id.refreshLayout)).q(true);
                if (!page.isHasNext()) {
                    ((CustomRefreshLayout) CommentDetailFragment.this._$_findCachedViewById(R$id.refreshLayout)).D(false);
                }
            }
        });
        CommentViewModel viewModel2 = this.commentViewModel;
        if (viewModel2 == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        viewModel2.newComment.e(this, new x0.o.w() {
            @Override
            public void onChanged(Object value) {
                PostCommentResultData result = (PostCommentResultData) value;
                CommentDetailFragment fragment = CommentDetailFragment.this;
                p0.y.c.j.d(result, "t");
                CommentDetailFragment.access$onReplyAdded(fragment, result);
                // shortCommentDialog must have been opened before a post result arrives; otherwise
                // this check throws.
                x0.l.a.c dialog = CommentDetailFragment.this.shortCommentDialog;
                p0.y.c.j.c(dialog);
                dialog.k();
                // Pairs with the loading shown in postCommentWithMedia.
                CommonUtils.dismissLoading();
            }
        });
        CommentViewModel viewModel3 = this.commentViewModel;
        if (viewModel3 == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        viewModel3.errorMessage.e(this, CommentFailObserver.INSTANCE);
        CommentViewModel viewModel4 = this.commentViewModel;
        if (viewModel4 == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        // Kind 0 handles a deleted comment id and kind 1 a deleted circle id; see
        // ReplyChangeObserver.
        viewModel4.deletedCommentId.e(this, new ReplyChangeObserver<>(0, this));
        CommentViewModel viewModel5 = this.commentViewModel;
        if (viewModel5 == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        viewModel5.deletedCircleId.e(this, new ReplyChangeObserver<>(1, this));
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).setOnTopbarClickListener(new PartClickListener() {
            @Override
            public final void onLeftPartClick() {
                CommentDetailFragment.access$get_mActivity$p(CommentDetailFragment.this).finish();
            }

            @Override
            public void onFunctionPartClick() {
                PartClickDispatcher.onFunctionPartClick(this);
            }

            @Override
            public void onRight2PartClick() {
                PartClickDispatcher.onRight2PartClick(this);
            }

            @Override
            public void onRightPartClick() {
                PartClickDispatcher.onRightPartClick(this);
            }
        });
        ((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).A = false;
        ((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).H(new LoadMoreListener(this));
        // Cursor 0 without hot comments; the reply takes the first-page branch because
        // nextFromComment is still 0.
        loadComments(false, 0L);
        ((TextView) _$_findCachedViewById(R$id.btn_comment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Reports "commentclick" with page position and the root's socialId. Without a
                // root, detailID is the string "null", because String.valueOf gets a null Long.
                JsonPair[] params = new JsonPair[2];
                Comment commentRoot;
                JsonPair positionPair = new JsonPair("position",
                        (commentRoot = CommentDetailFragment.access$getCommentRoot(CommentDetailFragment.this)) != null ? AppUtils2.getH5PageName(commentRoot) : null);
                int index = 0;
                params[0] = positionPair;
                Comment commentRoot2;
                params[1] = new JsonPair("detailID",
                        String.valueOf((commentRoot2 = CommentDetailFragment.this.getCommentRoot()) != null ? Long.valueOf(commentRoot2.getSocialId()) : null));
                p0.y.c.j.e(params, "params");
                if (!("comment".length() == 0)) {
                    Analysis analysis = Utils.createAnalysis("comment", "commentclick");
                    if (!(params.length == 0)) {
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        int length = params.length;
                        for (; index < length; index++) {
                            JsonPair jsonPair = params[index];
                            ((Map) paramMap).put(jsonPair.key, jsonPair.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    Analytics.reporter.report(analysis);
                }
                CommentDetailFragment fragment = CommentDetailFragment.this;
                CommentDetailFragment.showCommentInput(fragment, fragment.getCommentRoot());
            }
        });
    }

    /**
     * Receives results from PostCommentActivity started by commentActionListener. A null result
     * leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PostCommentResultData result = PostCommentFragment.Companion.parseResult(requestCode, resultCode, data);
        if (result != null) {
            onReplyAdded(result);
        }
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed hierarchy; clearing forces fresh lookups for the
        // next view.
        super.onDestroyView();
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * Reports "show" on every resume, using the commentId argument rather than the loaded root's
     * id.
     */
    @Override
    public void onResume() {
        super.onResume();
        JsonPair[] params = new JsonPair[2];
        Comment commentRoot;
        JsonPair positionPair = new JsonPair("position", (commentRoot = getCommentRoot()) != null ? AppUtils2.getH5PageName(commentRoot) : null);
        int index = 0;
        params[0] = positionPair;
        params[1] = new JsonPair("commentID", String.valueOf(((Number) commentIdDelegate$delegate.b(this, $$delegatedProperties[2])).longValue()));
        p0.y.c.j.e(params, "params");
        if (!("comment".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("comment", "show");
            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
            for (; index < 2; index++) {
                JsonPair jsonPair = params[index];
                ((Map) paramMap).put(jsonPair.key, jsonPair.value);
            }
            analysis.setParam(paramMap);
            Analytics.reporter.report(analysis);
        }
    }

    /**
     * Throws if called before the first page has created the reply adapter.
     */
    public final CommentReplyAdapter getCommentReplyAdapter() {
        CommentReplyAdapter commentReplyAdapter2 = this.commentReplyAdapter;
        if (commentReplyAdapter2 == null) {
            p0.y.c.j.l("commentReplyAdapter");
            throw null;
        }
        return commentReplyAdapter2;
    }

    /**
     * Throws if called before the first page has set the list.
     */
    public final List<Comment> getCommentReplys() {
        List<Comment> list = this.commentReplys;
        if (list == null) {
            p0.y.c.j.l("commentReplys");
            throw null;
        }
        return list;
    }

    public final CommentViewModel getCommentViewModel() {
        CommentViewModel commentViewModel2 = this.commentViewModel;
        if (commentViewModel2 == null) {
            p0.y.c.j.l("commentViewModel");
            throw null;
        }
        return commentViewModel2;
    }

    public final long getSocialId() {
        return ((Number) this.socialIdDelegate$delegate.b(this, $$delegatedProperties[0])).longValue();
    }

    public final String getSocialType() {
        return (String) this.socialTypeDelegate$delegate.b(this, $$delegatedProperties[1]);
    }

    /**
     * Returns null when the fragment has no view. A lookup that finds nothing stores null, so it
     * is tried again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }
        View findViewById = (View) this._$_findViewCache.get(i);
        if (findViewById == null) {
            View containerView = getView();
            if (containerView == null) {
                return null;
            }
            findViewById = containerView.findViewById(i);
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.allfuture_comment_detail_fragment;
    }

    /**
     * Null until it is passed in the arguments or loaded with the first page.
     */
    public final Comment getCommentRoot() {
        return (Comment) this.commentRootDelegate$delegate.b(this, $$delegatedProperties[3]);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
