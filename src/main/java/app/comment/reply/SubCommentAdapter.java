/*
 * Renders the replies under a parent Comment, each as one styled line of text plus an optional
 * media label. For each item, convert joins the TEXT pieces of its content and prefixes them with
 * the bold username. When the item has a target user and sits more than one level below the
 * parent, it uses the form "name回复@target：". It then collects the IMAGE pieces and the first VIDEO
 * piece to fill the media label, with images winning over video. A click on the media label passes
 * the item to replyListener, and a click on the row root calls moreListener. The owner assigns
 * both listeners as public fields.
 */
package app.comment.reply;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.comment.model.Comment;
import app.richeditor.model.CommentContent;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;
import app.util3.Utils;
import app.util.ResourceUtils;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubCommentAdapter extends BaseQuickAdapter {
    /**
     * Called by ItemClickListener with the clicked reply; when null, media label clicks are
     * ignored.
     */
    public Function1<? super Comment, Unit> replyListener;
    /**
     * Called by ActionClickListener when any row root is clicked; no item is passed.
     */
    public kotlin.jvm.functions.Function0<Unit> moreListener;
    /**
     * Only its comment level is read, and only for items that have both user info and a target
     * user, so it must be non-null whenever such an item is bound.
     */
    public final Comment parent;

    public SubCommentAdapter(int layResId, List<? extends Comment> data, Comment parent) {
        super(layResId, (List<Comment>) data);

        this.parent = parent;
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        Comment commentItem = (Comment) item;
        Comment comment = parent;
        SpannableStringBuilder stringBuilder;
        UserInfo2 userInfo = commentItem.getUserInfo();
        if (userInfo != null) {
            // Example: parent level 1, item level 3 gives 3 > 2, so the reply form is used; an
            // item at level 2 gets the plain name form.
            if (commentItem.getToUserInfo() != null && commentItem.getCommentLevel() > comment.getCommentLevel() + 1) {
                // 按回复格式展示
                String fromName = String.valueOf(commentItem.getUserInfo().getUsername());
                String toName = String.valueOf(commentItem.getToUserInfo().getUsername());

                String content1 = "";
                if (commentItem.getContent() != null) {
                    StringBuilder textBuilder = new StringBuilder();
                    for (CommentContent contentItem : commentItem.getContent()) {
                        // Only TEXT pieces are kept, each followed by a newline; pieces "Hi" and
                        // "there" build "Hi\nthere\n" before StringUtils.trim.
                        if (Utils.typeEquals(contentItem, "editorItem", "TEXT")) {
                            textBuilder.append(contentItem.getText());
                            textBuilder.append("\n");
                        }
                    }
                    content1 = StringUtils.trim(textBuilder.toString());
                }
                String replyContent = String.valueOf(content1);
                stringBuilder = new SpannableStringBuilder();

                stringBuilder.append(fromName);
                // The span starts at length minus name length, so only the name just appended is
                // bold. With fromName "Ann" the span is 0 to 3.
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - fromName.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("回复@");
                stringBuilder.append(toName);
                // Continuing the example, "Ann" plus "回复@" gives length 6, so toName "Bo" is
                // bolded from 6 to 8. SPAN_EXCLUSIVE_EXCLUSIVE keeps the "：" appended next from
                // turning bold.
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - toName.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("：");
                stringBuilder.append(replyContent);
            } else {
                // 普通文字第二行评论
                String name = String.valueOf(commentItem.getUserInfo().getUsername());

                String content1 = "";
                if (commentItem.getContent() != null) {
                    StringBuilder textBuilder = new StringBuilder();
                    for (CommentContent contentItem : commentItem.getContent()) {
                        if (Utils.typeEquals(contentItem, "editorItem", "TEXT")) {
                            textBuilder.append(contentItem.getText());
                            textBuilder.append("\n");
                        }
                    }
                    content1 = StringUtils.trim(textBuilder.toString());
                }
                String content = String.valueOf(content1);

                stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(name);
                // Same start calculation as in the reply form; with only the name in the builder,
                // the span always begins at 0.
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - name.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("：");
                stringBuilder.append(content);
            }
        } else {
            // 没有用户信息时只显示内容
            String content1 = "";
            if (commentItem.getContent() != null) {
                StringBuilder textBuilder = new StringBuilder();
                for (CommentContent contentItem : commentItem.getContent()) {
                    if (Utils.typeEquals(contentItem, "editorItem", "TEXT")) {
                        textBuilder.append(contentItem.getText());
                        textBuilder.append("\n");
                    }
                }
                content1 = StringUtils.trim(textBuilder.toString());
            }
            String content = String.valueOf(content1);
            // With no user info, the line holds only the joined text, with no name and no bold
            // span.
            stringBuilder = new SpannableStringBuilder(content);
        }
        helper.setText(R.id.content, stringBuilder);

        // Stays null when the item has no IMAGE pieces; the visibility check below treats null and
        // empty the same.
        ArrayList<ImageInfo> imageList = null;
        if (commentItem.getContent() != null) {
            for (CommentContent contentItem : commentItem.getContent()) {
                if (Utils.typeEquals(contentItem, "editorItem", "IMAGE")) {
                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    ImageInfo imageModel = new ImageInfo();
                    imageModel.setUrl(contentItem.getUrl());
                    imageModel.setWidth(contentItem.getWidth());
                    imageModel.setHeight(contentItem.getHeight());
                    imageList.add(imageModel);
                }
            }
        }

        // 只取第一个视频
        VideoInfo videoInfo = null;
        if (commentItem.getContent() != null) {
            for (CommentContent contentItem : commentItem.getContent()) {
                if (Utils.typeEquals(contentItem, "editorItem", "VIDEO")) {
                    videoInfo = new VideoInfo();
                    videoInfo.setUrl(contentItem.getUrl());
                    videoInfo.setWidth(contentItem.getWidth());
                    videoInfo.setHeight(contentItem.getHeight());
                    videoInfo.setThumb(contentItem.getThumb());
                    videoInfo.setDuration(contentItem.getDuration());
                    // Stopping at the first VIDEO piece means any later videos are never shown.
                    break;
                }
            }
        }

        // Rows are recycled, so the label is first reset with false; only the branches below that
        // find media call setGone with true.
        helper.setGone(com.gartanex.future.marble.R.id.medias, false);
        TextView mediaView = (TextView) helper.getView(com.gartanex.future.marble.R.id.medias);
        // Images take precedence. Example: two images and one video show the image-count text with
        // 2 and the picture icon, and the video is ignored.
        if (!((imageList == null || imageList.isEmpty()) ? true : false)) {
            helper.setGone(com.gartanex.future.marble.R.id.medias, true);
            String format = ResourceUtils.getString(com.gartanex.future.marble.R.string.all_future_sub_comment_images_count);

            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(imageList.size());
            String format2 = String.format(format, Arrays.copyOf(objArr, objArr.length));
            helper.setText(com.gartanex.future.marble.R.id.medias, format2);
            // Puts the icon at the start of the text; the zeros leave the other three sides
            // without drawables.
            mediaView.setCompoundDrawablesWithIntrinsicBounds(com.gartanex.future.marble.R.drawable.future_circle_reply_pic, 0, 0, 0);
        } else if (videoInfo != null) {
            helper.setGone(com.gartanex.future.marble.R.id.medias, true);
            helper.setText(com.gartanex.future.marble.R.id.medias,
                    ResourceUtils.getString(com.gartanex.future.marble.R.string.all_future_sub_comment_video));
            mediaView.setCompoundDrawablesWithIntrinsicBounds(com.gartanex.future.marble.R.drawable.future_circle_reply_video, 0, 0, 0);
        }
        // A new listener is made on each bind, so it carries the item this row currently shows.
        mediaView.setOnClickListener(new ItemClickListener(this, commentItem));

        // A root click carries no item; moreListener only learns that a row was clicked.
        helper.getView(com.gartanex.future.marble.R.id.root_view).setOnClickListener(new ActionClickListener(this));
    }
}
