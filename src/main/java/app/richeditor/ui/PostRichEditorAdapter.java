/*
 * Editor adapter for posts that adds image and video row binding, ordered-list renumbering and
 * topic-tag spans to RichEditorAdapter. bindImageItem sizes and loads the media and wires the
 * select, delete and caption actions; SelectTextClickListener handles the caption. Read-only mode
 * disables these controls. The row focus a bind shows depends on both the adapter's currentIndex
 * and the item's isSelectedShow flag, so both must agree for the row to appear focused.
 * applyPostTags turns an item's PostTag list into TagSpans on a given text.
 */
package app.richeditor.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.gartanex.future.marble.R;

import app.image.ImageCache;
import app.media.gif.GifUtils;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import app.richedit.holder.ImageRichHolder;
import app.richeditor.model.PostTag;
import app.richeditor.model.RichContentItem;
import app.rich.watcher.TagSpan;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;

public class PostRichEditorAdapter
        extends RichEditorAdapter {

    /**
     * Read by ActionClickListener on each click, and may be null.
     */
    public final Function0<Unit> onClickCallback;
    public final boolean selectable;
    /** Hides the title row (the editor of a form that has its own title). */
    public boolean hideHead;

    public PostRichEditorAdapter(boolean selectable, LinkedList<RichContentItem> linkedList, Context context, Function0<Unit> notifyScrollToFocusPosition, Function0<Unit> onClickCallback, int defaultsMask) {
        super(linkedList, context, notifyScrollToFocusPosition);
        // Bit 1 of defaultsMask makes selectable true and bit 16 drops onClickCallback, whatever
        // values were passed.
        if ((defaultsMask & 1) != 0) {
            selectable = true;
        }
        if ((defaultsMask & 16) != 0) {
            onClickCallback = null;
        }
        // These checks run after the superclass constructor has already received the arguments.
        Intrinsics.checkNotNullParameter(linkedList, "mData");
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(notifyScrollToFocusPosition, "notifyScrollToFocusPosition");
        this.selectable = selectable;
        // the passed callback is kept
        this.onClickCallback = onClickCallback;
    }

    /**
     * Numbers the run of consecutive "OL" items from index from as start, start+1 and so on,
     * stopping at the first other style or the end. It returns the index just past the run, or from
     * when that item is not "OL". E.g. start=1, from=3 with items 3 and 4 "OL": they get 1 and 2,
     * and 5 is returned.
     */
    public final int renumberOrderedItems(int start, int from) {
        int index = from;
        while (index < this.data.size() && Intrinsics.areEqual(this.data.get(index).getStyle(), "OL")) {
            this.data.get(index).setOrderIndex((index - from) + start);
            index++;
        }
        return index;
    }

    /**
     * Binds an image or video row. Controls are enabled only when not read-only, tap-to-select and
     * delete are wired, the image is sized to the screen width and loaded by type, the focus state
     * is restored, and the caption editor is set up.
     */
    @Override // app.richeditor.ui.RichEditorAdapter
    public void bindImageItem(ImageRichHolder richHolder, int position, RichContentItem richContentItem) {
        Intrinsics.checkNotNullParameter(richHolder, "holder");
        Intrinsics.checkNotNullParameter(richContentItem, "item");
        FrameLayout frameLayout = (FrameLayout) richHolder.getChildView(R.id.ft_rich_img);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.ft_rich_img");
        // In read-only mode the frame and the description label are disabled, so tapping them does
        // nothing.
        frameLayout.setEnabled(!this.readOnly);
        TextView textView = (TextView) richHolder.getChildView(R.id.tv_photo_info);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.tv_photo_info");
        textView.setEnabled(!this.readOnly);
        FrameLayout frameLayout2 = (FrameLayout) richHolder.getChildView(R.id.ft_rich_img);
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "holder.ft_rich_img");
        frameLayout2.setTag(Integer.valueOf(position));
        ((FrameLayout) richHolder.getChildView(R.id.ft_rich_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clears the previously focused item first, then flips this item's flag, and the
                // new flag value decides whether this row shows as focused.
                PostRichEditorAdapter.this.resetFocusedItem();
                richContentItem.isSelectedShow = !richContentItem.isSelectedShow;
                PostRichEditorAdapter.this.setItemFocused(richHolder, richContentItem.isSelectedShow);
            }
        });
        // Keeps the memory cache and turns off load animations for the non-gif branches.
        BaseRequestOptions baseOptions = ((RequestOptions) new RequestOptions().skipMemoryCache(false)).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions().skipMem\u2026ache(false).dontAnimate()");
        RequestOptions requestOptions = (RequestOptions) baseOptions;
        // Display width is the screen width less 28dp, and the height keeps the item's aspect
        // ratio. For example, a 1080px screen at density 3 gives 1080 - 84 = 996, and an 800x600
        // item then gets a height of 996 * 600 / 800 = 747.
        float screenWidth = ((float) ResourceUtils.getScreenWidth()) - ResourceUtils.dpToPxFloat(28.0f);
        float height = (screenWidth * ((float) richContentItem.height)) / ((float) richContentItem.width);
        RoundImageView roundImageView = (RoundImageView) richHolder.getChildView(R.id.iv_rich_img);
        Intrinsics.checkNotNullExpressionValue(roundImageView, "holder.iv_rich_img");
        ViewGroup.LayoutParams layoutParams = roundImageView.getLayoutParams();
        layoutParams.height = (int) height;
        RoundImageView roundImageView2 = (RoundImageView) richHolder.getChildView(R.id.iv_rich_img);
        Intrinsics.checkNotNullExpressionValue(roundImageView2, "holder.iv_rich_img");
        roundImageView2.setLayoutParams(layoutParams);
        // Branch order matters: any gif url takes the gif loader whatever its media type, with
        // disk caching off. A remote gif url gets "https:" put in front of it.
        if (GifUtils.Companion.isGif(richContentItem.getUrl())) {
            if (richContentItem.isRemote()) {
                CommonUtils.getRequestManager(this.context).asGif().setDiskCacheStrategy(DiskCacheStrategy.NONE).loadFromString("https:" + richContentItem.getUrl()).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
            } else {
                CommonUtils.getRequestManager(this.context).asGif().setDiskCacheStrategy(DiskCacheStrategy.NONE).loadFromString(richContentItem.getUrl()).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
            }
        } else if (richContentItem.isMediaType() == 1) {
            // Videos load a remote url through ImageCache.loadImage at the computed size, while
            // local videos load from localPath instead of url.
            if (richContentItem.isRemote()) {
                CommonUtils.getRequestManager(this.context).load(ImageCache.loadImage(richContentItem.getUrl(), (int) screenWidth, (int) height, false)).applyOptions(requestOptions).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
            } else {
                CommonUtils.getRequestManager(this.context).load(richContentItem.getLocalPath()).applyOptions(requestOptions).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
            }
        } else if (richContentItem.isRemote()) {
            CommonUtils.getRequestManager(this.context).load(ImageCache.loadImage(richContentItem.getUrl(), (int) screenWidth, (int) height, false)).applyOptions(requestOptions).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
        } else {
            CommonUtils.getRequestManager(this.context).load(richContentItem.getUrl()).applyOptions(requestOptions).into((RoundImageView) richHolder.getChildView(R.id.iv_rich_img));
        }
        // 点击删除图片
        ((ImageView) richHolder.getChildView(R.id.iv_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position and media type captured at bind time are what the delete
                // confirmation receives.
                PostRichEditorAdapter.this.confirmDelete(position, richContentItem.isMediaType());
            }
        });

        // The row shows focused only when it is the adapter's current index and its item is
        // flagged selected.
        if (position == this.currentIndex && richContentItem.isSelectedShow) {
            setItemFocused(richHolder, true);
        } else {
            setItemFocused(richHolder, false);
        }
        this.editors.add((RichEditText) richHolder.getChildView(R.id.image_rich_view));
        RichEditText richEditText = (RichEditText) richHolder.getChildView(R.id.image_rich_view);
        Intrinsics.checkNotNullExpressionValue(richEditText, "holder.image_rich_view");
        richEditText.setEnabled(!this.readOnly);
        RichEditText richEditText2 = (RichEditText) richHolder.getChildView(R.id.image_rich_view);
        Intrinsics.checkNotNullExpressionValue(richEditText2, "holder.image_rich_view");
        richEditText2.setTag(Integer.valueOf(position));
        richHolder.textAdapter.notifyItemBound(position);
        ((RichEditText) richHolder.getChildView(R.id.image_rich_view)).setText(richContentItem.source);
        String source = richContentItem.source;
        // A null or whitespace-only caption hides the caption editor. SelectTextClickListener
        // makes it visible again when the label is tapped.
        if (source == null || StringsKt.isBlank(source)) {
            RichEditText richEditText3 = (RichEditText) richHolder.getChildView(R.id.image_rich_view);
            if (richEditText3 != null) {
                richEditText3.setVisibility(View.GONE);
            }
        } else {
            RichEditText richEditText4 = (RichEditText) richHolder.getChildView(R.id.image_rich_view);
            if (richEditText4 != null) {
                richEditText4.setVisibility(View.VISIBLE);
            }
        }
        ((TextView) richHolder.getChildView(R.id.tv_photo_info)).setOnClickListener(new SelectTextClickListener(this, position, richContentItem, richHolder));
        // Video rows get the video description text and the play icon, then return. Image rows set
        // the photo text and hide the icon explicitly, so a holder bound earlier to a video does
        // not keep the icon.
        if (richContentItem.isMediaType() == 1) {
            TextView textView2 = (TextView) richHolder.getChildView(R.id.tv_photo_info);
            if (textView2 != null) {
                textView2.setText(ResourceUtils.getString(com.gartanex.future.marble.R.string.video_description));
            }
            ImageView imageView = (ImageView) richHolder.getChildView(R.id.im_video_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.im_video_icon");
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView3 = (TextView) richHolder.getChildView(R.id.tv_photo_info);
        if (textView3 != null) {
            textView3.setText(ResourceUtils.getString(com.gartanex.future.marble.R.string.photo_description));
        }
        ImageView imageView2 = (ImageView) richHolder.getChildView(R.id.im_video_icon);
        Intrinsics.checkNotNullExpressionValue(imageView2, "holder.im_video_icon");
        imageView2.setVisibility(View.GONE);
    }

    /**
     * Adds a TagSpan over each tag's characters from offset up to offset+length, on the given text
     * itself, and returns that same object. Tags that reach past the end are skipped. For example,
     * with 10 characters, offset 4 and length 6 is applied while offset 5 and length 6 is not. An
     * exception, such as the one setSpan throws for a negative offset, ends the loop and leaves
     * the spans already added in place.
     */
    public final SpannableString applyPostTags(RichContentItem item, SpannableString text) {
        try {
            Iterable postTags = item.getPostTags();
            Intrinsics.checkNotNullExpressionValue(postTags, "item.getPostTags()");
            Iterator it = postTags.iterator();
            while (it.hasNext()) {
                PostTag postTag = (PostTag) it.next();
                Intrinsics.checkNotNullExpressionValue(postTag, "it");
                if (postTag.getParamOffset() + postTag.getWordLength() <= text.length()) {
                    // Exclusive at both ends, so text typed at either edge of a tag
                    // does not extend it.
                    text.setSpan(new TagSpan(postTag), postTag.getParamOffset(), postTag.getParamOffset() + postTag.getWordLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return text;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
