/*
 * Text watcher for the PostCommentFragment editor. On each change it stores the trimmed text as
 * the fragment's content and shows a counter once the trimmed text passes 3500 characters, hiding
 * it otherwise. It then lets the fragment refresh its post button. Only onTextChanged does any
 * work.
 */
package app.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.brimemex.future.marble.R$id;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommentTextWatcher implements TextWatcher {

    public final PostCommentFragment host;

    public CommentTextWatcher(PostCommentFragment postCommentFragment) {
        this.host = postCommentFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        PostCommentFragment postCommentFragment = this.host;
        // Empty or null input stores null as the content; any other input is trimmed and turned
        // into a String.
        boolean empty = TextUtils.isEmpty(charSequence);
        CharSequence trimmed = null;
        if (!empty) {
            if (charSequence != null) {
                trimmed = StringsKt.trim(charSequence);
            }
            trimmed = String.valueOf(trimmed);
        }
        postCommentFragment.setContent((String) trimmed);
        if (charSequence != null) {
            // The limit is measured on trimmed text, so leading and trailing whitespace never
            // counts toward the 3500 characters.
            if (StringsKt.trim(charSequence).length() > 3500) {
                TextView textView = (TextView) this.host._$_findCachedViewById(R$id.content_overflow_hint);
                Intrinsics.checkNotNullExpressionValue(textView, "content_overflow_hint");
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) this.host._$_findCachedViewById(R$id.content_overflow_hint);
                Intrinsics.checkNotNullExpressionValue(textView, "content_overflow_hint");
                String content = this.host.getContent();
                Intrinsics.checkNotNull(content);
                // Shows the overflow as a negative number: 3512 trimmed characters display -12. It
                // reads the content set above, whose length equals the trimmed length checked
                // here.
                textView.setText(String.valueOf(3500 - content.length()));
            } else {
                TextView textView = (TextView) this.host._$_findCachedViewById(R$id.content_overflow_hint);
                Intrinsics.checkNotNullExpressionValue(textView, "content_overflow_hint");
                textView.setVisibility(View.GONE);
            }
        }
        // Runs on every change, null input included, and only after the content is updated, so the
        // button reflects the new text.
        this.host.updatePostButton();
    }
}
