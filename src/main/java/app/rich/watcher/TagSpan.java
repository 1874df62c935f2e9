package app.rich.watcher;

import android.text.style.ForegroundColorSpan;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.richeditor.model.PostTag;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colors a post tag inside the edited text and remembers which tag it marks.
 */
public final class TagSpan extends ForegroundColorSpan {
    /**
     * Kept so the watcher can drop this tag from the entry when an edit deletes the span.
     */
    public final PostTag tag;

    public TagSpan(PostTag tag) {
        super(ResourceUtils.getColor(R.color.color_546EF7));
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }
}
