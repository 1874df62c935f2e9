package app.ui.vote;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;
import app.util3.Utils;

import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

/**
 * Vote option card with a title, a percent label and a progress bar.
 */
public final class VoteItemView extends ConstraintLayout {

    public VoteItemView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        CommonUtils.inflateView(this, R.layout.item_all_future_vote_card_item, true);
        // Only when no params exist yet: white background, full width and wrap-content height.
        if (getLayoutParams() == null) {
            this.setBackgroundColor(-1);
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }
    public final void updateProgress(int current, int max) {
        ProgressBar progress = (ProgressBar) this._$_findCachedViewById(R$id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // Max is set before progress because setProgress clamps to the current max.
        progress.setMax(max);
        progress = (ProgressBar) this._$_findCachedViewById(R$id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        progress.setProgress(current);
    }


    /**
     * Normal look: text_9 title colour, icon gone, count visible and the default progress
     * drawable.
     */
    public final void applyNormalStyle() {
        ((TextView) _$_findCachedViewById(R$id.tv_title)).setTextColor(ResourceUtils.getColor(R.color.text_9));
        ImageView imageView = (ImageView) this._$_findCachedViewById(R$id.iv_vote_icon);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_vote_icon");
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) this._$_findCachedViewById(R$id.tv_agreeCount);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_agreeCount");
        textView.setVisibility(View.VISIBLE);
        Utils.setProgressDrawable((ProgressBar) this._$_findCachedViewById(R$id.progress), "progress", R.drawable.all_future_guess_vote_progress);
    }


    /**
     * Same as the normal style, except for a blue title and the "_right" progress drawable.
     */
    public final void applyHighlightStyle() {
        ((TextView) _$_findCachedViewById(R$id.tv_title)).setTextColor(ResourceUtils.getColor(R.color.color_3975f6));
        ImageView imageView = (ImageView) this._$_findCachedViewById(R$id.iv_vote_icon);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_vote_icon");
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) this._$_findCachedViewById(R$id.tv_agreeCount);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_agreeCount");
        textView.setVisibility(View.VISIBLE);
        Utils.setProgressDrawable((ProgressBar) this._$_findCachedViewById(R$id.progress), "progress", R.drawable.all_future_guess_vote_progress_right);
    }
    public final void setPercentLabelText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = (TextView) this._$_findCachedViewById(R$id.tv_agreeCount);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_agreeCount");
        textView.setText(text);
    }
    public final void setTitle(CharSequence title) {
        TextView textView = (TextView) this._$_findCachedViewById(R$id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText(title);
    }



    public SparseArray _$_findViewCache;

    /**
     * Lookups are cached per id. A view that is not found is stored as null, so SparseArray.get
     * returns null and it is looked up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }



}
