/*
 * Handles a tap on an image row's description label. It makes that row the adapter's current
 * index, clears the item's image-selection flag and its focus highlight, then shows the caption
 * editor, focuses it and opens the soft keyboard. The position, item and holder are those captured
 * when the row was bound, not looked up at click time.
 */
package app.richeditor.ui;

import android.view.View;

import app.richeditor.model.RichContentItem;
import app.richedit.holder.ImageRichHolder;
import app.util6.CommonUtils;

import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.gartanex.future.marble.R;

public final class SelectTextClickListener implements View.OnClickListener {
    public final ImageRichHolder holder;
    public final RichContentItem item;
    public final PostRichEditorAdapter host;
    public final int position;

    public SelectTextClickListener(PostRichEditorAdapter richEditorAdapter, int i, RichContentItem richContentItem, ImageRichHolder imageRichHolder) {
        this.host = richEditorAdapter;
        this.position = i;
        this.item = richContentItem;
        this.holder = imageRichHolder;
    }

    @Override
    public final void onClick(View view) {
        this.host.setCurrentIndex(this.position);
        this.item.isSelectedShow = false;
        this.host.setItemFocused(this.holder, false);
        ImageRichHolder richHolder = this.holder;
        if (richHolder != null) {

            RichEditText richEditText = (RichEditText) richHolder.getChildView(R.id.image_rich_view);
            if (richEditText != null) {
                richEditText.setVisibility(View.VISIBLE);
            }
        }
        ((RichEditText) this.holder.getChildView(R.id.image_rich_view)).enableFocusAndRequest();

        CommonUtils.showSoftInput((RichEditText) this.holder.getChildView(R.id.image_rich_view));
    }
}
