/*
 * Shows a root comment above a paged list of its replies, in one RecyclerView whose concat adapter
 * holds two sections: the root card, added by setupCommentList, and then the reply section, built
 * when the first page arrives. initView creates the view models, registers the LiveData observers
 * and starts loading through loadComments. Each CommentPage reaches one observer, which uses
 * nextFromComment to tell the first page from later ones. New replies arrive either through the
 * view model's new-comment LiveData or through onActivityResult, and both go to onReplyAdded,
 * which updates commentReplys, notifies the reply adapter and posts EventBus events. Deletions are
 * handled by ReplyChangeObserver, and taps on either card list go through itemTouchListener. The
 * root comment is either passed in as an argument or, when absent, requested from the server and
 * stored from the first page.
 */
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
import app.richeditor.model.CommentContent;
import app.allfuture.comment.model.CommentPage;
import app.allfuture.comment.model.CommentRequest;
import app.allfuture.comment.model.ReplyCommentRequest;
import app.adapter.diff.CommentListAdapter;
import app.adapter.diff.MultiTypeAdapter;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import app.collection.CollectionUtils;
import app.extension.CommentExt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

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
     * Property descriptors for the argument delegates, in the order socialId, socialType,
     * commentId, commentRoot; each accessor below passes the entry at the matching index to its
     * delegate, so this order and those indexes must change together.
     */
    public static final KProperty[] $$delegatedProperties = {
            Utils.propertyReference(CommentDetailFragment.class, "socialId", "getSocialId()J", 0),
            Utils.propertyReference(CommentDetailFragment.class, "socialType", "getSocialType()Ljava/lang/String;", 0),
            Utils.propertyReference(CommentDetailFragment.class, "commentId", "getCommentId()J", 0),
            Utils.propertyReference(CommentDetailFragment.class, "commentRoot",
                    "getCommentRoot()Lcom/brimemex/future/marble/moudle/allFuture/common/comment/bean/CommentItem;", 0)};
    public static final CommentDetailFragment.Companion Companion = new CommentDetailFragment.Companion(null);
    /**
     * Header section adapter for the root card; setupCommentList sets it and adds it to
     * concatAdapter before any reply section exists.
     */
    public CommentListAdapter commentAdapter;
    /**
     * Second section adapter holding the reply-count title, the current user's avatar, the comment
     * bar and the nested reply list; it is created only on the first page.
     */
    public CommentListAdapter commentCommentAdapter;
    /**
     * Adapter of the nested reply list; itemTouchListener compares the tapped adapter against it
     * to tell a reply tap from a tap on the root card.
     */
    public CommentReplyAdapter commentReplyAdapter;
    /**
     * Replies shown so far: the first page replaces this list, and later pages and onReplyAdded
     * grow it. Every change here is followed by a notify call on commentReplyAdapter with the same
     * index, so positions in both must stay aligned.
     */
    public List<Comment> commentReplys;
    public CommentViewModel commentViewModel;
    public SocialBehaviorViewModel socialViewModel;
    /**
     * Created lazily by loadComments and reused for every page; only its from cursor and its
     * hot-comment flag change between calls.
     */
    public ReplyCommentRequest commentCommentRequest;
    /**
     * Paging cursor copied from each CommentPage; it starts at 0, and while it is 0 the page
     * observer treats the response as the first page and builds the reply section.
     */
    public long nextFromComment;
    /**
     * Dialog last opened by showCommentInput; the new-comment observer dismisses it once a posted
     * reply comes back.
     */
    public ShortCommentDialog shortCommentDialog;
    public SparseArray _$_findViewCache;
    /**
     * socialId, socialType and commentId are required arguments; commentRoot is optional and stays
     * null until it is passed in or returned by the server.
     */
    public final ReadWriteProperty socialIdDelegate$delegate = new RequiredArgumentDelegate<>();
    public final ReadWriteProperty socialTypeDelegate$delegate = new RequiredArgumentDelegate<>();
    public final ReadWriteProperty commentIdDelegate$delegate = new RequiredArgumentDelegate<>();
    public final ReadWriteProperty commentRootDelegate$delegate = new OptionalArgumentDelegate<>();
    /**
     * Joins the root section and the reply section inside rv_content; sections appear in the order
     * they are added.
     */
    public final MultiTypeAdapter concatAdapter = new MultiTypeAdapter();
    /**
     * Passed to ShortCommentDialog as its submitter. postComment passes 0, editComment 1 and
     * postReply 2 in the same argument position of PostCommentActivity.start, and the posted
     * result is read back in onActivityResult.
     */
    public final CommentSubmitter commentActionListener = new CommentSubmitter() {
        @Override
        public void postComment(long socialId, String socialType, String rootCommentId, Comment atComment) {
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            PostCommentActivity.Companion.start(CommentDetailFragment.this, socialId, socialType, rootCommentId, 0, null, atComment, 0L);
        }

        @Override
        public void postReply(long socialId, String socialType, String rootCommentId, Comment rootComment) {
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            PostCommentActivity.Companion.start(CommentDetailFragment.this, socialId, socialType, rootCommentId, 2, null, rootComment, 0L);
        }

        @Override
        public void editComment(long socialId, String socialType, String rootCommentId, Comment atComment) {
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            PostCommentActivity.Companion.start(CommentDetailFragment.this, socialId, socialType, rootCommentId, 1, null, atComment, 0L);
        }

        // Posts through the view model instead of opening an activity; the loading indicator shown
        // here is hidden by the new-comment observer on success or by CommentFailObserver on
        // error.
        @Override
        public void postCommentWithMedia(long socialId, String socialType, String rootCommentId, String content, List<? extends Uri> imageUris, Comment atComment) {
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            Intrinsics.checkNotNullParameter(content, "content");
            CommentPayload payload = new CommentPayload(socialId, socialType, atComment, content, null, null, 48);
            CommentDetailFragment.this.getCommentViewModel().postComment(payload);
            CommonUtils.showLoading();
        }
    };
    /**
     * Attached to both the root card list and the reply list. Each handler first resolves which
     * comment was tapped and then acts on the id of the tapped view.
     */
    public final ItemClickListener itemTouchListener = new ItemClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            // The reply adapter field stays null until the first page has built the reply section,
            // so before that every tap resolves to the root card.
            if (Intrinsics.areEqual(adapter, CommentDetailFragment.this.commentReplyAdapter)) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                Intrinsics.checkNotNull(itemComment);
            }
            Intrinsics.checkNotNull(view);
            int viewId = view.getId();
            int likeNum = 0;
            // A video comes first: the first VIDEO content entry opens in MediaWatchActivity, and
            // only when there is none does the first IMAGE entry open in the image browser.
            if (viewId == R.id.big_image) {
                VideoInfo video = null;
                Intrinsics.checkNotNullParameter(itemComment, "commentItem");
                List<CommentContent> contents = itemComment.getContent();
                if (contents != null) {
                    Iterator<CommentContent> iterator = contents.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CommentContent commentContent = iterator.next();
                        // Only the first VIDEO entry counts; the loop stops as soon as it has
                        // built one VideoInfo.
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
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setType("video");
                    Intrinsics.checkNotNullParameter(itemComment, "commentItem");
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
                    MediaWatchActivity.actionStart(CommentDetailFragment.this.requireContext(), 0, CollectionUtils.listOfOne(mediaItem));
                } else {
                    BrowseImageBuilder builder = BrowseImageBuilder.from(CommentDetailFragment.this);
                    builder.setNeedTransformIn(false);
                    builder.needTransformOut = false;
                    String[] urls = new String[1];
                    Intrinsics.checkNotNullParameter(itemComment, "commentItem");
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
                    Intrinsics.checkNotNull(images);
                    // Only the first image's URL is passed to the browser, even when the comment
                    // holds several.
                    urls[0] = ((ImageInfo) images.get(0)).getUrl();
                    builder.setUrls(urls);
                    builder.start();
                }
            }
            // Opens the author's profile link, then reports a headclick event with position,
            // authorID and commentID, with both ids sent as strings.
            if (view.getId() == R.id.iv_avatar) {
                SchemeHandler schemeHandler = SchemeHandler.getInstance();
                UserInfo2 userInfo = itemComment.getUserInfo();
                Intrinsics.checkNotNullExpressionValue(userInfo, "item.userInfo");
                schemeHandler.handleLink(userInfo.getAction(), true, SchemeHandler.FROM_OTHERS);
                JsonPair[] params = new JsonPair[3];
                String position2 = CommentExt.getH5PageName(itemComment);
                params[0] = new JsonPair("position", position2);
                UserInfo2 author = itemComment.getUserInfo();
                Intrinsics.checkNotNullExpressionValue(author, "item.userInfo");
                String authorId = String.valueOf(author.getId());
                params[1] = new JsonPair("authorID", authorId);
                String commentId = String.valueOf(itemComment.getId());
                params[2] = new JsonPair("commentID", commentId);
                Intrinsics.checkNotNullParameter(params, "params");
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
            // Sends the like call first, then flips the local flag and count and refreshes the
            // row, so the row changes without waiting for the server.
            if (view.getId() == R.id.icon_like) {
                SocialBehaviorViewModel socialViewModel = CommentDetailFragment.this.socialViewModel;
                if (socialViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socialViewModel");
                    throw null;
                }
                SocialAction socialAction = new SocialAction();
                socialAction.setAction("LIKE");
                // Operation carries isLike as it was before the toggle a few lines below.
                socialAction.setOperation(itemComment.isLike());
                socialAction.setSocialId(itemComment.getSocialId());
                socialAction.setSocialType(itemComment.getSocialType());
                UserManager userManager = UserManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                UserInfo currentUser = userManager.getUserInfo();
                Intrinsics.checkNotNullExpressionValue(currentUser, "UserManager.getInstance().userInfoNative");
                socialAction.setUserId(currentUser.getId());
                UserInfo2 userInfo = itemComment.getUserInfo();
                Intrinsics.checkNotNullExpressionValue(userInfo, "item.userInfo");
                socialAction.setToUserId(userInfo.getId());
                socialAction.setTargetId(itemComment.getId());
                socialAction.setTargetType(itemComment.getTargetType());
                socialViewModel.like(itemComment, socialAction);
                itemComment.setLike(!itemComment.isLike());
                // Example: a liked comment with 5 likes becomes unliked with 4; unliking at 0
                // stays at 0, so the count never goes below zero.
                itemComment.setLikeNum(itemComment.isLike() ? itemComment.getLikeNum() + 1 : itemComment.getLikeNum() > 0 ? itemComment.getLikeNum() - 1 : likeNum);
                Intrinsics.checkNotNull(adapter);
                // Only the tapped row is refreshed; position is relative to the adapter that
                // received the tap.
                adapter.notifyItemChanged(position);
            }
        }

        // A long press on the text body opens the menu with a Copy option; a long press on the
        // single or multi image view opens it without Copy.
        @Override
        public void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            if (Intrinsics.areEqual(adapter, CommentDetailFragment.this.commentReplyAdapter)) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                Intrinsics.checkNotNull(itemComment);
            }
            Intrinsics.checkNotNull(view);
            if (view.getId() == R.id.cardContentView) {
                CommentDetailFragment.showCommentMenu(CommentDetailFragment.this, itemComment, false, view);
            }
            if (view.getId() == R.id.big_image || view.getId() == R.id.multiImageView) {
                CommentDetailFragment.showCommentMenu(CommentDetailFragment.this, itemComment, true, view);
            }
        }

        // Tapping a row opens the reply input addressed to that comment.
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Comment itemComment;
            if (Intrinsics.areEqual(adapter, CommentDetailFragment.this.commentReplyAdapter)) {
                itemComment = CommentDetailFragment.this.getCommentReplys().get(position);
            } else {
                itemComment = CommentDetailFragment.this.getCommentRoot();
                Intrinsics.checkNotNull(itemComment);
            }
            CommentDetailFragment.showCommentInput(CommentDetailFragment.this, itemComment);
        }
    };

    /**
     * Builds the popup options from the comment: Copy unless the press was on an image, then
     * Delete when isCanDelete is true, or Report otherwise. An image press therefore gives one
     * option and a text press gives two.
     */
    public static final void showCommentMenu(CommentDetailFragment fragment, Comment item, boolean isImage, View v) {
        if (fragment == null) {
            throw null;
        }
        ArrayList<String> optionList = new ArrayList<>();
        if (!isImage) {
            String string = ResourceUtils.getString(R.string.copy);
            Intrinsics.checkNotNullExpressionValue(string, "ResUtils.getString(R.string.copy)");
            optionList.add(string);
        }
        if (item.isCanDelete()) {
            String string2 = ResourceUtils.getString(R.string.delete);
            Intrinsics.checkNotNullExpressionValue(string2, "ResUtils.getString(R.string.delete)");
            optionList.add(string2);
        } else {
            String string3 = ResourceUtils.getString(R.string.report_report);
            Intrinsics.checkNotNullExpressionValue(string3, "ResUtils.getString(R.string.report_report)");
            optionList.add(string3);
        }
        // Window positions of the top and bottom bars bound where the bubble may appear.
        int[] topBarLocationOnScreen = new int[2];
        ((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar)).getLocationInWindow(topBarLocationOnScreen);
        int[] bottomBarLocationOnScreen = new int[2];
        ((FrameLayout) fragment._$_findCachedViewById(R$id.bottom_bar)).getLocationInWindow(bottomBarLocationOnScreen);
        // Highlights the pressed view with a gray rounded background before the popup opens.
        v.setBackgroundResource(R.drawable.background_roundcorners_6dp_gray);
        BubblePopupWindow popupWindow = new BubblePopupWindow(v.getContext(), v);
        int topBarY = topBarLocationOnScreen[1];
        FrameLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        // The popup is kept between the bottom of the top bar and the top of the bottom bar
        popupWindow.topLimit = topBar.getMeasuredHeight() + topBarY;
        // Example: a top bar at y 0 that is 120 px tall gives topLimit 120; a bottom bar at y 1800
        // gives screenHeight 1800.
        popupWindow.screenHeight = bottomBarLocationOnScreen[1];
        popupWindow.items = optionList;
        popupWindow.itemClickListener = new CommentMenuHandler(fragment, v, popupWindow, item);
        popupWindow.setOnDismissListener(new PopupBackgroundResetListener(v));
        popupWindow.show(0);
    }

    /**
     * Static forwarders that let the listeners and ReplyChangeObserver read the root comment, the
     * social id and the host activity, and call onReplyAdded.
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
     * Users whose profile is not edited, and whose pref flag is still false, get
     * CompleteInfoDialog instead of the input; its dismiss listener receives the comment.
     * Otherwise a ShortCommentDialog for the comment is shown and kept in shortCommentDialog. A
     * null comment with an edited profile does nothing.
     */
    public static final void showCommentInput(CommentDetailFragment fragment, Comment comment) {
        if (fragment == null) {
            throw null;
        }
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        UserInfo userInfoNative = userManager.getUserInfo();
        Intrinsics.checkNotNullExpressionValue(userInfoNative, "UserManager.getInstance().userInfoNative");
        if (!userInfoNative.isInfoEdited() && !CommonUtils.getPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)) {
            if (CompleteInfoDialog.Companion == null) {
                throw null;
            }
            CompleteInfoDialog completeInfoDialog = new CompleteInfoDialog();
            completeInfoDialog.onDismissListener = new CommentDismissListener(fragment, comment);
            completeInfoDialog.show(fragment.getChildFragmentManager(), "complete_info_dialog");
        } else if (comment != null) {
            ShortCommentDialog.CommentDialogFactory dialogFactory = ShortCommentDialog.Companion;
            long socialId = fragment.getSocialId();
            String socialType = comment.getSocialType();
            Intrinsics.checkNotNullExpressionValue(socialType, "it.socialType");
            // commentActionListener becomes the dialog's submitter, so sends from the dialog reach
            // the posting methods at the top of this class.
            ShortCommentDialog shortDialog = dialogFactory.create(socialId, socialType, comment, fragment.commentActionListener);
            fragment.shortCommentDialog = shortDialog;
            Intrinsics.checkNotNull(shortDialog);
            shortDialog.show(fragment.getChildFragmentManager(), "shortCommentDialog");
        }
    }

    /**
     * Builds the root-card section. It must run before the reply section is added, so the root
     * stays above the replies in concatAdapter. It requires commentRoot, because checkNotNull
     * throws otherwise. initView calls it when the root came in as an argument, and the first-page
     * observer calls it once the server returns the root.
     */
    public final void setupCommentList() {
        CommentListAdapter listAdapter = new CommentListAdapter((RecyclerView) _$_findCachedViewById(R$id.rv_content),
                R.layout.allfuture_pure_comments);
        this.commentAdapter = listAdapter;
        MultiTypeAdapter concatAdapter = this.concatAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
            throw null;
        }
        concatAdapter.addAdapter(listAdapter);
        CommentListAdapter commentAdapter = this.commentAdapter;
        if (commentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
            throw null;
        }
        // The section layout holds its own RecyclerView, which shows the root through a one-item
        // CardCommentAdapter.
        RecyclerView rv = (RecyclerView) commentAdapter.findView(R.id.rv_comments);
        Intrinsics.checkNotNullExpressionValue(rv, "rv");
        Context context = requireContext();
        rv.setLayoutManager(new LinearLayoutManager(context));
        Comment commentRoot = getCommentRoot();
        Intrinsics.checkNotNull(commentRoot);
        List rootList = CollectionUtils.listOfOne(commentRoot);
        rv.setAdapter(new CardCommentAdapter(rootList));
        // Taps on the root card reach itemTouchListener, which resolves them to commentRoot
        // because this adapter is not commentReplyAdapter.
        rv.addOnItemTouchListener(itemTouchListener);
        Comment commentRoot2 = getCommentRoot();
        if (commentRoot2 != null) {
            UserInfo2 userInfo = commentRoot2.getUserInfo();
            if (userInfo != null) {
                TextView textView = (TextView) _$_findCachedViewById(R$id.btn_comment);
                Intrinsics.checkNotNullExpressionValue(textView, "btn_comment");
                // Bottom button label: a fixed prefix followed by the root author's username. The
                // label is left unchanged when the root has no user info.
                textView.setText("\u56de\u590d" + userInfo.getUsername());
            }
        }
    }

    /**
     * Inserts a newly posted reply into the local list, notifies the reply adapter and tells other
     * screens through EventBus. It requires the first page to have loaded, because the request,
     * the list and the reply adapter all throw while still unset.
     */
    public final void onReplyAdded(PostCommentResultData result) {
        ReplyCommentRequest replyCommentRequest = this.commentCommentRequest;
        if (replyCommentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
            throw null;
        }
        // Newest-first order puts the reply at the top, at index 0.
        if (replyCommentRequest.isDesc()) {
            List<Comment> list = commentReplys;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                throw null;
            }
            list.add(0, result.result);
            RecyclerView.Adapter replyAdapter = commentReplyAdapter;
            if (replyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
                throw null;
            }
            Intrinsics.checkNotNull(replyAdapter);
            replyAdapter.notifyItemRangeInserted(0, 1);
        } else {
            List<Comment> list = commentReplys;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                throw null;
            }
            // Size before the new reply is added.
            int preSize = list.size();
            ReplyCommentRequest request = this.commentCommentRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
                throw null;
            }
            // Oldest-first order appends only when fewer than one page of replies is loaded, or
            // when no more pages remain. Example: with count 20 and 12 loaded, the reply goes in
            // at index 12; with 20 loaded and load-more still on, it is not inserted locally.
            if (preSize < request.getCount() || !((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).isEnableLoadMore()) {
                List<Comment> replys = commentReplys;
                if (replys == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                    throw null;
                }
                replys.add(result.result);
                RecyclerView.Adapter replyAdapter = commentReplyAdapter;
                if (replyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
                    throw null;
                }
                Intrinsics.checkNotNull(replyAdapter);
                List<Comment> currentReplys = commentReplys;
                if (currentReplys == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                    throw null;
                }
                // size - 1 is the index just appended; example, 13 after the append gives position
                // 12.
                replyAdapter.notifyItemRangeInserted(currentReplys.size() - 1, 1);
            }
        }
        // Posts an Item with priority 1, the root comment id in timestamp and the reply as
        // payload; ReplyChangeObserver posts the same shape with priority 2 for a deletion.
        EventBus eventBus = EventBus.getDefault();
        Item replyEvent = new Item();
        replyEvent.priority = 1;
        Comment commentRoot = getCommentRoot();
        Intrinsics.checkNotNull(commentRoot);
        replyEvent.timestamp = commentRoot.getId();
        replyEvent.payload = result.result;
        eventBus.post(replyEvent);
        EventBus eventBus2 = EventBus.getDefault();
        // A Task titled comment and carrying the social id is posted as a second event.
        Task task = new Task();
        task.title = "comment";
        task.id = getSocialId();
        getSocialType();
        eventBus2.post(task);
        ((RecyclerView) _$_findCachedViewById(R$id.rv_content)).smoothScrollToPosition(2);
    }

    /**
     * Builds the request once, then sets its cursor and asks the view model for a page, which
     * arrives through the getCommentComments observer registered in initView. With
     * fetchHotComments true it restarts from 0 and asks for hot comments; otherwise it continues
     * from nextFromComment.
     */
    public final void loadComments(boolean fetchHotComments, long nextFromComment) {
        if (this.commentCommentRequest == null) {
            long socialId = getSocialId();
            String socialType = getSocialType();
            Comment commentRoot = getCommentRoot();
            long rootCommentId = ((Number) commentIdDelegate$delegate.getValue(this, $$delegatedProperties[2])).longValue();
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            ReplyCommentRequest request = new ReplyCommentRequest();
            request.setSocialId(socialId);
            request.setSocialType(socialType);
            // When the root is already known, its id is used and the root is not requested again.
            // Otherwise the commentId argument is used and the server is asked to include the
            // root, which the first-page observer then stores.
            if (commentRoot != null) {
                request.setRootCommentId(commentRoot.getId());
                request.setNeedRootComment(false);
            } else {
                request.setRootCommentId(rootCommentId);
                request.setNeedRootComment(true);
            }
            // Each page asks for 20 replies; onReplyAdded compares the list size against this
            // count.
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
                    Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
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
                    Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
                throw null;
            }
        }
        CommentViewModel viewModel = this.commentViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        ReplyCommentRequest replyCommentRequest3 = this.commentCommentRequest;
        if (replyCommentRequest3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentCommentRequest");
            throw null;
        }
        Intrinsics.checkNotNullParameter(replyCommentRequest3, "request");
        viewModel.getCommentComments(replyCommentRequest3);
    }

    /**
     * Wires the page in this order: view models, the outer list with its concat adapter, the root
     * section when already known, LiveData observers, the top bar and paging controls, the first
     * load, and then the comment button.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initView(view, savedInstanceState);
        // Both view models are scoped to this fragment through ViewModelProvider(this).
        ViewModel commentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        Intrinsics.checkNotNullExpressionValue(commentModel, "ViewModelProvider(this).\u2026entViewModel::class.java)");
        this.commentViewModel = (CommentViewModel) commentModel;
        ViewModel socialModel = new ViewModelProvider(this).get(SocialBehaviorViewModel.class);
        Intrinsics.checkNotNullExpressionValue(socialModel, "ViewModelProvider(this).\u2026iorViewModel::class.java)");
        this.socialViewModel = (SocialBehaviorViewModel) socialModel;
        RecyclerView rv_content = (RecyclerView) _$_findCachedViewById(R$id.rv_content);
        Intrinsics.checkNotNullExpressionValue(rv_content, "rv_content");
        rv_content.setLayoutManager(new MyLinearLayoutManager(requireContext()));
        RecyclerView rv_content2 = (RecyclerView) _$_findCachedViewById(R$id.rv_content);
        Intrinsics.checkNotNullExpressionValue(rv_content2, "rv_content");
        rv_content2.setAdapter(concatAdapter);
        // Without an argument root, the root section is built later, when the first page carries
        // the root.
        if (getCommentRoot() != null) {
            setupCommentList();
        }
        CommentViewModel viewModel = this.commentViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        viewModel.getCommentComments().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Each emission is one CommentPage from getCommentComments. The first page builds
                // the reply section and later ones append; both then update the cursor and the
                // paging state.
                CommentPage page = (CommentPage) value;
                CommentDetailFragment fragment = CommentDetailFragment.this;
                // nextFromComment starts at 0 and is replaced at the end of this method after each
                // page, so 0 here marks the first page.
                if (fragment.nextFromComment == 0L) {
                    Intrinsics.checkNotNullExpressionValue(page, "it");
                    List<Comment> replyComments = page.getReplyComments();
                    Intrinsics.checkNotNullExpressionValue(replyComments, "it.replyComments");
                    Intrinsics.checkNotNullParameter(replyComments, "<set-?>");
                    // The page's list becomes commentReplys and replaces any earlier list.
                    fragment.commentReplys = replyComments;
                    Comment commentResponse = page.getCommentResponse();
                    // Present when loadComments asked for the root. Storing it first lets
                    // setupCommentList add the root section before the reply section below.
                    if (commentResponse != null) {
                        CommentDetailFragment rootHost = CommentDetailFragment.this;
                        rootHost.commentRootDelegate$delegate.setValue(rootHost, CommentDetailFragment.$$delegatedProperties[3], commentResponse);
                        CommentDetailFragment.this.setupCommentList();
                    }
                    CommentDetailFragment host = CommentDetailFragment.this;
                    if (host == null) {
                        throw null;
                    }
                    // Second section of concatAdapter, holding the header views and the nested
                    // reply list.
                    CommentListAdapter newAdapter = host.commentCommentAdapter = new CommentListAdapter((RecyclerView) host._$_findCachedViewById(R$id.rv_content),
                            R.layout.allfuture_comment_comments);
                    host.concatAdapter.addAdapter(newAdapter);
                    CommentListAdapter titleAdapter = host.commentCommentAdapter;
                    if (titleAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    TextView title = (TextView) titleAdapter.findView(R.id.type_title);
                    CommentListAdapter countAdapter = host.commentCommentAdapter;
                    if (countAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    TextView count = (TextView) countAdapter.findView(R.id.comment_count);
                    CommentListAdapter sortAdapter = host.commentCommentAdapter;
                    if (sortAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    TextView sort = (TextView) sortAdapter.findView(R.id.comment_order);
                    CommentListAdapter avatarAdapter = host.commentCommentAdapter;
                    if (avatarAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    ImageView myAvatar = (ImageView) avatarAdapter.findView(R.id.my_avatar);
                    CommentListAdapter barAdapter = host.commentCommentAdapter;
                    if (barAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    TextView commentBar = (TextView) barAdapter.findView(R.id.comment_bar);
                    Intrinsics.checkNotNullExpressionValue(sort, "sort");
                    // The sort control and the count are hidden on this page.
                    sort.setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    // The title is this format string filled with the root's replyNum.
                    String string = host.getString(R.string.all_future_comment_comment_count1);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_f\u2026e_comment_comment_count1)");
                    Object[] formatArgs = new Object[1];
                    Comment commentRoot = host.getCommentRoot();
                    Intrinsics.checkNotNull(commentRoot);
                    formatArgs[0] = commentRoot.getReplyNum();
                    String titleText = String.format(string, Arrays.copyOf(formatArgs, 1));
                    Intrinsics.checkNotNullExpressionValue(titleText, "java.lang.String.format(format, *args)");
                    title.setText(titleText);
                    Intrinsics.checkNotNullExpressionValue(count, "count");
                    count.setVisibility(View.GONE);
                    AppRequestManager requestManager = CommonUtils.getRequestManager(host);
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    UserInfo currentUser = userManager.getUserInfo();
                    Intrinsics.checkNotNullExpressionValue(currentUser, "UserManager.getInstance().userInfoNative");
                    // Shows the current user's avatar, with the default head icon while it loads.
                    requestManager.load(currentUser.getAvatar()).placeholder(R.drawable.community_default_head_icon).into(myAvatar);
                    commentBar.setOnClickListener(new AdapterClickListener(host));
                    CommentListAdapter listAdapter = host.commentCommentAdapter;
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentCommentAdapter");
                        throw null;
                    }
                    RecyclerView rv = (RecyclerView) listAdapter.findView(R.id.rv_comments);
                    List<Comment> replys = host.commentReplys;
                    if (replys == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                        throw null;
                    }
                    Comment commentRoot2 = host.getCommentRoot();
                    Intrinsics.checkNotNull(commentRoot2);
                    int commentLevel = commentRoot2.getCommentLevel();
                    // The reply adapter gets commentReplys and the root's comment level;
                    // onReplyAdded and ReplyChangeObserver later change commentReplys and notify
                    // this adapter at the same positions.
                    host.commentReplyAdapter = new CommentReplyAdapter(R.layout.allfuture_item_comment_detail, replys, commentLevel);
                    Intrinsics.checkNotNullExpressionValue(rv, "rv");
                    Context context = host.requireContext();
                    rv.setLayoutManager(new LinearLayoutManager(context));
                    CommentReplyAdapter replyAdapter = host.commentReplyAdapter;
                    if (replyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
                        throw null;
                    }
                    rv.setAdapter(replyAdapter);
                    BaseQuickAdapter emptyViewAdapter = host.commentReplyAdapter;
                    if (emptyViewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
                        throw null;
                    }
                    // Sets the empty-state layout inside the nested reply list.
                    emptyViewAdapter.setEmptyView(R.layout.all_future_comment_empty_view, rv);
                    // Same touch listener as the root card, which tells the two lists apart by
                    // adapter.
                    rv.addOnItemTouchListener(host.itemTouchListener);
                    int dividerColor = ResourceUtils.getColor(R.color.color_EDEDED);
                    rv.addItemDecoration(new DividerItemDecoration(1, 1, 0.5F, 60.0F, 0.0F, dividerColor));
                } else {
                    Intrinsics.checkNotNullExpressionValue(page, "it");
                    List<Comment> replyComments = page.getReplyComments();
                    Intrinsics.checkNotNullExpressionValue(replyComments, "it.replyComments");
                    // Later pages append. Example: 20 loaded plus a page of 20 gives
                    // notifyItemRangeInserted(20, 20). An empty page changes nothing.
                    if (!replyComments.isEmpty()) {
                        List<Comment> replys = fragment.commentReplys;
                        if (replys == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                            throw null;
                        }
                        replys.addAll(replyComments);
                        RecyclerView.Adapter replyAdapter = fragment.commentReplyAdapter;
                        if (replyAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
                            throw null;
                        }
                        Intrinsics.checkNotNull(replyAdapter);
                        List<Comment> currentReplys = fragment.commentReplys;
                        if (currentReplys == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
                            throw null;
                        }
                        replyAdapter.notifyItemRangeInserted(currentReplys.size() - replyComments.size(), replyComments.size());
                    }
                }
                // Stores the cursor for the next loadComments call and closes the load-more
                // footer. When hasNext is false, load-more is turned off, which also lets
                // onReplyAdded append in oldest-first order.
                CommentDetailFragment.this.nextFromComment = page.getNextFromComment();
                ((CustomRefreshLayout) CommentDetailFragment.this._$_findCachedViewById(R$id.refreshLayout)).finishLoadMore(true);
                if (!page.isHasNext()) {
                    ((CustomRefreshLayout) CommentDetailFragment.this._$_findCachedViewById(R$id.refreshLayout)).setEnableLoadMore(false);
                }
            }
        });
        CommentViewModel viewModel2 = this.commentViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        // A reply posted from the short dialog is added the same way as an activity result, then
        // the dialog is closed and the loading indicator hidden; checkNotNull throws if no short
        // dialog was ever shown.
        viewModel2.getNewComment().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                PostCommentResultData result = (PostCommentResultData) value;
                CommentDetailFragment fragment = CommentDetailFragment.this;
                Intrinsics.checkNotNullExpressionValue(result, "t");
                CommentDetailFragment.access$onReplyAdded(fragment, result);
                DialogFragment dialog = CommentDetailFragment.this.shortCommentDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                CommonUtils.dismissLoading();
            }
        });
        CommentViewModel viewModel3 = this.commentViewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        // Any error value hides the loading indicator and shows the comment-failed toast.
        viewModel3.getErrorMessage().observe(this, CommentFailObserver.INSTANCE);
        CommentViewModel viewModel4 = this.commentViewModel;
        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        // Deleted comment ids can remove a reply or close the page; deleted circle ids act only
        // when they match the root.
        viewModel4.getDeletedCommentId().observe(this, new ReplyChangeObserver<>(0, this));
        CommentViewModel viewModel5 = this.commentViewModel;
        if (viewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        viewModel5.getDeletedCircleId().observe(this, new ReplyChangeObserver<>(1, this));
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).setOnTopbarClickListener(new PartClickListener() {
            // The back arrow finishes the host activity; the other top bar parts are forwarded to
            // PartClickDispatcher.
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
        ((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).setEnableRefresh(false);
        ((CustomRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).setOnLoadMoreListener(new LoadMoreListener(this));
        // Pull-to-refresh is off, so only load-more pages follow; the first page is requested from
        // 0 without hot comments.
        loadComments(false, 0L);
        ((TextView) _$_findCachedViewById(R$id.btn_comment)).setOnClickListener(new View.OnClickListener() {
            // Reports a commentclick event with the root's page name and social id, then opens the
            // reply input for the root. With no root yet, position is null, detailID is the string
            // null, and showCommentInput can show at most the profile prompt.
            @Override
            public final void onClick(View clicked) {
                JsonPair[] params = new JsonPair[2];
                Comment commentRoot;
                JsonPair positionPair = new JsonPair("position",
                        (commentRoot = CommentDetailFragment.access$getCommentRoot(CommentDetailFragment.this)) != null ? CommentExt.getH5PageName(commentRoot) : null);
                int index = 0;
                params[0] = positionPair;
                Comment commentRoot2;
                params[1] = new JsonPair("detailID",
                        String.valueOf((commentRoot2 = CommentDetailFragment.this.getCommentRoot()) != null ? Long.valueOf(commentRoot2.getSocialId()) : null));
                Intrinsics.checkNotNullParameter(params, "params");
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
     * A comment posted through PostCommentActivity is read back here; only a non-null result is
     * added to the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PostCommentResultData result = PostCommentFragment.Companion.getCommentResult(requestCode, resultCode, data);
        if (result != null) {
            onReplyAdded(result);
        }
    }

    /**
     * The cache is cleared with the view, so later lookups search the new view instead of
     * returning views from the destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * Reports a comment show event on every resume, with the root's page name (null until the root
     * is known) and the commentId argument.
     */
    @Override
    public void onResume() {
        super.onResume();
        JsonPair[] params = new JsonPair[2];
        Comment commentRoot;
        JsonPair positionPair = new JsonPair("position", (commentRoot = getCommentRoot()) != null ? CommentExt.getH5PageName(commentRoot) : null);
        int index = 0;
        params[0] = positionPair;
        params[1] = new JsonPair("commentID", String.valueOf(((Number) commentIdDelegate$delegate.getValue(this, $$delegatedProperties[2])).longValue()));
        Intrinsics.checkNotNullParameter(params, "params");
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
     * Throws UninitializedPropertyAccessException until the first page has created the reply
     * section.
     */
    public final CommentReplyAdapter getCommentReplyAdapter() {
        CommentReplyAdapter commentReplyAdapter2 = this.commentReplyAdapter;
        if (commentReplyAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentReplyAdapter");
            throw null;
        }
        return commentReplyAdapter2;
    }

    /**
     * Throws UninitializedPropertyAccessException until the first page has stored its replies.
     */
    public final List<Comment> getCommentReplys() {
        List<Comment> list = this.commentReplys;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentReplys");
            throw null;
        }
        return list;
    }

    /**
     * Set in initView; throws before that.
     */
    public final CommentViewModel getCommentViewModel() {
        CommentViewModel commentViewModel2 = this.commentViewModel;
        if (commentViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentViewModel");
            throw null;
        }
        return commentViewModel2;
    }

    public final long getSocialId() {
        return ((Number) this.socialIdDelegate$delegate.getValue(this, $$delegatedProperties[0])).longValue();
    }

    public final String getSocialType() {
        return (String) this.socialTypeDelegate$delegate.getValue(this, $$delegatedProperties[1]);
    }

    /** The setters of the argument delegates, as CommentDetailActivity sets them. */
    public final void setSocialId(long socialId) {
        this.socialIdDelegate$delegate.setValue(this, $$delegatedProperties[0], socialId);
    }

    public final void setSocialType(String socialType) {
        this.socialTypeDelegate$delegate.setValue(this, $$delegatedProperties[1], socialType);
    }

    public final long getCommentId() {
        return ((Number) this.commentIdDelegate$delegate.getValue(this, $$delegatedProperties[2])).longValue();
    }

    public final void setCommentId(long commentId) {
        this.commentIdDelegate$delegate.setValue(this, $$delegatedProperties[2], commentId);
    }

    public final void setCommentRoot(Comment commentRoot) {
        this.commentRootDelegate$delegate.setValue(this, $$delegatedProperties[3], commentRoot);
    }

    /**
     * Looks a view up by id and caches it. When the fragment has no view, as after onDestroyView,
     * it returns null and caches nothing; a null lookup result is stored but looked up again on
     * the next call.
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
     * May be null: it is set from the argument when given, or otherwise from the first page's
     * commentResponse.
     */
    public final Comment getCommentRoot() {
        return (Comment) this.commentRootDelegate$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
