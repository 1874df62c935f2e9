/*
 * One click listener class serves the ShortCommentDialog buttons, and the action code chosen at
 * construction decides which CommentSubmitter method gets the dialog's social id, social type,
 * trimmed input text and target comment. Actions 0, 1 and 2 call postComment, editComment and
 * postReply, then hide the soft keyboard and dismiss the dialog. Action 3 calls
 * postCommentWithMedia with null in both media slots and hides the keyboard without dismissing.
 * The owner is kept as Object and cast to ShortCommentDialog on every use, so only a
 * ShortCommentDialog may be passed.
 */
package app.comment;

import android.view.View;
import android.widget.EditText;

import com.brimemex.future.marble.R$id;

import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ShortCommentDialog.initViews gives 0 to btn_expand, 1 to
     * btn_select_image, 2 to btn_select_video and 3 to btn_post.
     */
    public final int action;
    public final Object owner;

    public CommentDialogClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CommentSubmitter commentSubmitter;
        CommentSubmitter commentSubmitter2;
        CommentSubmitter commentSubmitter3;
        CommentSubmitter commentSubmitter4;
        switch (action) {
            case 0: {
                commentSubmitter4 = ((ShortCommentDialog) owner).listener;
                // A null listener skips the submission, but the keyboard is still hidden and the
                // dialog still closes.
                if (commentSubmitter4 != null) {
                    Intrinsics.checkNotNull(commentSubmitter4);
                    commentSubmitter4.postComment(ShortCommentDialog.getSocialId(((ShortCommentDialog) owner)), ShortCommentDialog.getSocialType(((ShortCommentDialog) owner)), ((ShortCommentDialog) owner).getInputText(), ShortCommentDialog.getTargetComment(((ShortCommentDialog) owner)));
                }
                // Hiding the soft keyboard needs the input field's window token; the lookup goes
                // through the dialog's view cache, so this must run while the dialog still has its
                // view, or the null check throws.
                EditText editText = (EditText) ((ShortCommentDialog) owner)._$_findCachedViewById(R$id.et_input);
                Intrinsics.checkNotNullExpressionValue(editText, "et_input");
                CommonUtils.hideSoftInput(editText.getWindowToken());
                ((ShortCommentDialog) owner).dismiss();
                return;
            }
            case 1: {
                commentSubmitter3 = ((ShortCommentDialog) owner).listener;
                if (commentSubmitter3 != null) {
                    Intrinsics.checkNotNull(commentSubmitter3);
                    commentSubmitter3.editComment(ShortCommentDialog.getSocialId(((ShortCommentDialog) owner)), ShortCommentDialog.getSocialType(((ShortCommentDialog) owner)), ((ShortCommentDialog) owner).getInputText(), ShortCommentDialog.getTargetComment(((ShortCommentDialog) owner)));
                }
                EditText editText2 = (EditText) ((ShortCommentDialog) owner)._$_findCachedViewById(R$id.et_input);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_input");
                CommonUtils.hideSoftInput(editText2.getWindowToken());
                ((ShortCommentDialog) owner).dismiss();
                return;
            }
            case 2: {
                commentSubmitter2 = ((ShortCommentDialog) owner).listener;
                if (commentSubmitter2 != null) {
                    Intrinsics.checkNotNull(commentSubmitter2);
                    commentSubmitter2.postReply(ShortCommentDialog.getSocialId(((ShortCommentDialog) owner)), ShortCommentDialog.getSocialType(((ShortCommentDialog) owner)), ((ShortCommentDialog) owner).getInputText(), ShortCommentDialog.getTargetComment(((ShortCommentDialog) owner)));
                }
                EditText editText3 = (EditText) ((ShortCommentDialog) owner)._$_findCachedViewById(R$id.et_input);
                Intrinsics.checkNotNullExpressionValue(editText3, "et_input");
                CommonUtils.hideSoftInput(editText3.getWindowToken());
                ((ShortCommentDialog) owner).dismiss();
                return;
            }
            case 3: {
                commentSubmitter = ((ShortCommentDialog) owner).listener;
                if (commentSubmitter != null) {
                    Intrinsics.checkNotNull(commentSubmitter);
                    long socialId = ShortCommentDialog.getSocialId(((ShortCommentDialog) owner));
                    String socialType = ShortCommentDialog.getSocialType(((ShortCommentDialog) owner));
                    String inputText = ((ShortCommentDialog) owner).getInputText();
                    // getInputText returns null when the field holds no text object; this check
                    // makes that case throw rather than pass null to postCommentWithMedia.
                    Intrinsics.checkNotNull(inputText);
                    commentSubmitter.postCommentWithMedia(socialId, socialType, null, inputText, null, ShortCommentDialog.getTargetComment(((ShortCommentDialog) owner)));
                }
                EditText editText4 = (EditText) ((ShortCommentDialog) owner)._$_findCachedViewById(R$id.et_input);
                Intrinsics.checkNotNullExpressionValue(editText4, "et_input");
                CommonUtils.hideSoftInput(editText4.getWindowToken());
                // Unlike the other three actions, this branch leaves the dialog open after
                // submitting.
                return;
            }
        }
        // Any action code outside 0 to 3 falls through to here and throws.
        throw null;
    }
}
