/*
 * Dialog for writing a short comment or reply. The factory stores the social id, social type and
 * optional target comment through argument delegates, and keeps the CommentSubmitter in a plain
 * field. initViews keeps the keyboard up, sets a reply hint from the target comment's author, and
 * watches the text to show an overflow counter past 3500 characters and refresh the post button.
 * It also wires four buttons to CommentDialogClickListener action codes. Views are found through a
 * SparseArray cache that onDestroyView clears.
 */
package app.comment;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.ui.share.args.OptionalArgumentDelegate;
import app.ui.share.args.RequiredArgumentDelegate;
import app.allfuture.comment.model.Comment;
import app.util3.Utils;
import allfuture.profile.dialog.PickerBaseFragment;
import app.util6.CommonUtils;
import app.allfuture.common.paging.UserInfo2;
import app.util.ResourceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ShortCommentDialog extends PickerBaseFragment {
    /**
     * Property descriptors used as delegate keys: index 0 is socialId, 1 is socialType and 2 is
     * targetComment. Each getter and the factory must use the same index for the same delegate.
     */
    public static final KProperty[] socialProperties = {
            Utils.propertyReference(ShortCommentDialog.class, "socialId", "getSocialId()J", 0),
            Utils.propertyReference(ShortCommentDialog.class, "socialType", "getSocialType()Ljava/lang/String;", 0),
            Utils.propertyReference(ShortCommentDialog.class, "targetComment",
                    "getTargetComment()Lcom/brimemex/future/marble/moudle/allFuture/common/comment/bean/CommentItem;", 0)};
    /**
     * Singleton factory whose create fills the delegates and the listener before the dialog is
     * shown.
     */
    public static final CommentDialogFactory Companion = new CommentDialogFactory(null);

    /**
     * Holds the target comment; it may stay null, in which case no reply hint is set.
     */
    public final ReadWriteProperty commentItemProp$delegate = new OptionalArgumentDelegate();

    /**
     * Social id and type are read by every click action, so the factory must set both before any
     * button is tapped.
     */
    public final ReadWriteProperty socialIdProp$delegate = new RequiredArgumentDelegate();

    public final ReadWriteProperty socialTypeProp$delegate = new RequiredArgumentDelegate();
    /**
     * Cache from view id to view, built lazily and cleared in onDestroyView so that views from a
     * destroyed hierarchy are not returned.
     */
    public SparseArray _$_findViewCache;
    /**
     * Receives the submit callbacks; when it is null, the click actions skip the submission but
     * still hide the keyboard.
     */
    public CommentSubmitter listener;

    /**
     * Static accessors that CommentDialogClickListener uses to read the delegated values; each
     * passes the descriptor at the index its delegate was written with.
     */
    public static final Comment getTargetComment(ShortCommentDialog shortCommentDialog) {
        return (Comment) shortCommentDialog.commentItemProp$delegate.getValue(shortCommentDialog, socialProperties[2]);
    }

    public static final long getSocialId(ShortCommentDialog shortCommentDialog) {
        // The factory stores the id boxed as a Long, and it is unboxed here through Number.
        return ((Number) shortCommentDialog.socialIdProp$delegate.getValue(shortCommentDialog, socialProperties[0])).longValue();
    }

    public static final String getSocialType(ShortCommentDialog shortCommentDialog) {
        return (String) shortCommentDialog.socialTypeProp$delegate.getValue(shortCommentDialog, socialProperties[1]);
    }

    public final void updatePostButton() {
        // Posting is allowed only for non-empty trimmed text of at most 3500 characters: 3500
        // enables the button and 3501 disables it. Null text from getInputText counts as empty.
        boolean canPost = true ^ TextUtils.isEmpty(getInputText());
        if (canPost) {
            String text = getInputText();
            Intrinsics.checkNotNull(text);
            if (text.length() > 3500) {
                canPost = false;
            }
        }
        // The button colour switches between the two resource colours together with its enabled
        // state.
        int colorRes = canPost ? R.color.color_3975f6 : R.color.color_999999;
        TextView textView = (TextView) _$_findCachedViewById(R$id.btn_post);
        textView.setTextColor(ResourceUtils.getColor(colorRes));
        TextView textView2 = (TextView) _$_findCachedViewById(R$id.btn_post);
        Intrinsics.checkNotNullExpressionValue(textView2, "btn_post");
        textView2.setEnabled(canPost);
    }

    /**
     * Returns the input trimmed of surrounding whitespace, or null when the field's text is null.
     * The lookup throws if the dialog currently has no view.
     */
    public final String getInputText() {
        CharSequence trim;
        EditText editText = (EditText) _$_findCachedViewById(R$id.et_input);
        Intrinsics.checkNotNullExpressionValue(editText, "et_input");
        if (editText.getText() != null) {
            EditText editText2 = (EditText) _$_findCachedViewById(R$id.et_input);
            Intrinsics.checkNotNullExpressionValue(editText2, "et_input");
            Editable text = editText2.getText();
            Intrinsics.checkNotNullExpressionValue(text, "et_input.text");
            trim = StringsKt.trim(text);
            return trim.toString();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared here because the view hierarchy is gone while the fragment object
        // may be shown again with new views.
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void initViews() {
        EditText editText;
        UserInfo2 userInfo;
        // The soft input mode keeps the keyboard visible when the dialog window appears; when
        // getDialog or getWindow returns null, this step is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        CommonUtils.focusAndShowKeyboard((EditText) _$_findCachedViewById(R$id.et_input));
        // With a target comment that has user info, the hint becomes a fixed prefix followed by
        // that user's name; otherwise the hint from the layout stays.
        Comment comment2 = (Comment) this.commentItemProp$delegate.getValue(this, socialProperties[2]);
        if (!(comment2 == null || (userInfo = comment2.getUserInfo()) == null)) {
            editText = (EditText) _$_findCachedViewById(R$id.et_input);
            Intrinsics.checkNotNullExpressionValue(editText, "et_input");
            editText.setHint("\u56de\u590d" + userInfo.getUsername());
        }
        ((EditText) _$_findCachedViewById(R$id.et_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text != null) {
                    // This counter uses the raw length, whitespace included, while
                    // updatePostButton checks the trimmed length.
                    if (text.length() > 3500) {
                        TextView hintView = (TextView) _$_findCachedViewById(R$id.content_overflow_hint);
                        Intrinsics.checkNotNullExpressionValue(hintView, "content_overflow_hint");
                        hintView.setVisibility(View.VISIBLE);
                        TextView hintView2 = (TextView) _$_findCachedViewById(R$id.content_overflow_hint);
                        Intrinsics.checkNotNullExpressionValue(hintView2, "content_overflow_hint");
                        // Shows the excess as a negative count: 3510 characters display -10.
                        hintView2.setText(String.valueOf(3500 - text.length()));
                    } else {
                        TextView hintView = (TextView) _$_findCachedViewById(R$id.content_overflow_hint);
                        Intrinsics.checkNotNullExpressionValue(hintView, "content_overflow_hint");
                        hintView.setVisibility(View.GONE);
                    }
                }
                // Called on every change, null text included, so the button always follows the
                // current text.
                updatePostButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        });
        ((ImageView) _$_findCachedViewById(R$id.btn_expand)).setOnClickListener(new CommentDialogClickListener(0, this));
        ((ImageView) _$_findCachedViewById(R$id.btn_select_image)).setOnClickListener(new CommentDialogClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R$id.btn_select_video)).setOnClickListener(new CommentDialogClickListener(2, this));
        ((TextView) _$_findCachedViewById(R$id.btn_post)).setOnClickListener(new CommentDialogClickListener(3, this));
        // The first call sets the button state before any typing, which disables it while the
        // field is empty.
        updatePostButton();
    }

    /**
     * Finds a view by id once and caches it. When the fragment has no view it returns null without
     * caching. An id that findViewById cannot find is stored as null and therefore looked up again
     * on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        // The inflated layout must contain et_input, btn_post, content_overflow_hint, btn_expand,
        // btn_select_image and btn_select_video, because the lookups above null-check them.
        return R.layout.all_future_dialog_post_comment;
    }

    /** The companion's create under the class, as Kotlin callers name it. */
    public static ShortCommentDialog create(long socialId, String socialType, Comment targetComment, CommentSubmitter listener) {
        return Companion.create(socialId, socialType, targetComment, listener);
    }

    /**
     * Factory kept in Companion; its marker parameter is ignored, and the class passes null for
     * it.
     */
    public static final class CommentDialogFactory {

        public CommentDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * socialType and listener must be non-null; targetComment may be null, which gives a
         * dialog with no reply hint.
         */
        public final ShortCommentDialog create(long socialId, String socialType, Comment targetComment, CommentSubmitter listener) {
            Intrinsics.checkNotNullParameter(socialType, "socialType");
            Intrinsics.checkNotNullParameter(listener, "listener");
            ShortCommentDialog shortCommentDialog = new ShortCommentDialog();
            shortCommentDialog.socialIdProp$delegate.setValue(shortCommentDialog, ShortCommentDialog.socialProperties[0], Long.valueOf(socialId));
            shortCommentDialog.socialTypeProp$delegate.setValue(shortCommentDialog, ShortCommentDialog.socialProperties[1], socialType);
            shortCommentDialog.listener = listener;
            shortCommentDialog.commentItemProp$delegate.setValue(shortCommentDialog, ShortCommentDialog.socialProperties[2], targetComment);
            return shortCommentDialog;
        }
    }
}
