/*
 * Rich-editor adapter built on PostRichEditorAdapter that hides the photo info label on every
 * image item and shows a video badge only for items whose mediaType is 1. refreshEditorState sets
 * a placeholder hint when the editor holds a single item of type 0. It also tells the panel
 * listener whether the first item's source is non-empty, then redraws the whole list.
 */
package app.richtext.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.rich.callback.ChangeCallback;
import app.richedit.holder.ImageRichHolder;
import app.richeditor.model.RichContentItem;
import app.richeditor.model.RichSpannableString;
import app.richeditor.ui.PostRichEditorAdapter;
import app.util.ResourceUtils;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditorMediaAdapter extends PostRichEditorAdapter {

    public EditorMediaAdapter(LinkedList<RichContentItem> data, Context context, Function0<Unit> notifyScrollToFocusPosition) {
        super(true, data, context, notifyScrollToFocusPosition, null, 16);
        // These parameter checks run after super, so the superclass has already received the
        // values by the time a null is rejected.
        Intrinsics.checkNotNullParameter(data, "mData");
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(notifyScrollToFocusPosition, "notifyScrollToFocusPosition");
    }

    @Override
    public void bindImageItem(ImageRichHolder holder, int position, RichContentItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindImageItem(holder, position, item);
        TextView textView = (TextView) holder.getChildView(R$id.tv_photo_info);
        Intrinsics.checkNotNullExpressionValue(textView, "holder?.tv_photo_info");
        textView.setVisibility(View.GONE);
        // Both branches set the badge visibility, so a reused holder never keeps the badge state
        // of the item it showed before.
        if (item.mediaType == 1) {
            ImageView imageView = (ImageView) holder.getChildView(R$id.im_video_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.im_video_icon");
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = (ImageView) holder.getChildView(R$id.im_video_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.im_video_icon");
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshEditorState() {
        // Only a lone item of type 0 gets the placeholder hint; with more items, the existing
        // hints stay as they are.
        if (this.data.size() == 1 && this.data.get(0).type == 0) {
            this.data.get(0).hint = new RichSpannableString(ResourceUtils.getString(R.string.posting_content_text));
        }
        // The listener is cast to EditorPanelBridge, so it must be of that class. data must hold
        // at least one item, because index 0 is read even when the hint branch was skipped.
        ChangeCallback changeCallback = this.panelListener;
        if (changeCallback != null) {
            String str = this.data.get(0).source;
            Intrinsics.checkNotNullExpressionValue(str, "mData[0].source");
            ((EditorPanelBridge) changeCallback).onChange(str.length() > 0);
        }
        // Every row is rebound, not just a range, so the hint and media changes all appear.
        notifyDataSetChanged();
    }
}
