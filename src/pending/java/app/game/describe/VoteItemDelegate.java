/*
 * Binds each option of a vote: its title, its vote count, a progress bar showing its percentage of
 * all votes, and a highlighted look when the user has voted for it. The option list is given in
 * the constructor and stored with setData, and each bind sums the counts of every option in that
 * data to get the total. A VoteOptionClickListener made at bind time carries the delegate,
 * position and option, so a tap reaches the listener passed in here.
 */
package app.game.describe;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.VoteItemView;

import app.allfuture.common.paging.VoteOption;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.OnItemClickListener;
import app.recycler.adapter.PreloadAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

final public class VoteItemDelegate extends PreloadAdapter {

    public final OnItemClickListener<VoteOption> listener;

    @Override
    public void viewBindData(@NotNull CommonViewHolder holder, @Nullable Object item, int position) {
        VoteOption t = (VoteOption) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item fails this check and throws, so the data must hold no null options.
        Intrinsics.checkNotNullParameter(t, "t");
        VoteItemView voteItemView = holder.getView(R.id.voteItemView);
        voteItemView.setTitle(t.getName());
        int count = t.getCount();
        Iterable data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "data");

        // every option's count is read and summed into the total
        int total = 0;
        // The whole option list is walked on every bind, so the percentages always use the current
        // total.
        for (VoteOption it : (Iterable<VoteOption>) data) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            total += it.getCount();
        }

        TextView tv_agreeCount = (TextView) voteItemView._$_findCachedViewById(R$id.tv_agreeCount);
        Intrinsics.checkNotNullExpressionValue(tv_agreeCount, "tv_agreeCount");
        tv_agreeCount.setText(String.valueOf(count));

        ProgressBar progress = (ProgressBar) voteItemView._$_findCachedViewById(R$id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // Each option's bar shows its share of all votes, out of 100.
        progress.setMax(100);

        ProgressBar progress2 = (ProgressBar) voteItemView._$_findCachedViewById(R$id.progress);
        Intrinsics.checkNotNullExpressionValue(progress2, "progress");
        // The long product avoids int overflow on large counts, and a zero total shows an empty
        // bar. For example, counts 3 and 1 give total 4, so this option shows 75 and the other 25.
        // Integer division drops remainders, so shares may sum below 100.
        progress2.setProgress(total > 0 ? (int) ((long) count * 100 / total) : 0);
        // Both branches set the same things, select flag, bar background, title color, praise
        // icon, count color and bar drawable, so a recycled row never keeps the other state.
        if (t.isHasVoted()) {
            voteItemView.select = true;
            ProgressBar progressBar = (ProgressBar) voteItemView._$_findCachedViewById(R$id.progress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
            progressBar.setBackground(null);
            ((TextView) voteItemView._$_findCachedViewById(R$id.tv_title)).setTextColor(ResourceUtils.getColor2(R.color.color_3975f6));
            ((ImageView) voteItemView._$_findCachedViewById(R$id.iv_praise)).setImageResource(R.drawable.icon_praise_agree_high_light);
            ((TextView) voteItemView._$_findCachedViewById(R$id.tv_agreeCount)).setTextColor(ResourceUtils.getColor2(R.color.color_3975f6));
            Utils.setProgressDrawable((ProgressBar) voteItemView._$_findCachedViewById(R$id.progress), "progress",
                R.drawable.game_vote_progress_focus);
        } else {
            voteItemView.select = false;

            ((ProgressBar) voteItemView._$_findCachedViewById(R$id.progress)).setBackgroundResource(R.drawable.shape_left_right_round_fafafa);
            ((TextView) voteItemView._$_findCachedViewById(R$id.tv_title)).setTextColor(ResourceUtils.getColor2(R.color.color_393939));
            ((ImageView) voteItemView._$_findCachedViewById(R$id.iv_praise)).setImageResource(R.drawable.icon_praise_agree);
            ((TextView) voteItemView._$_findCachedViewById(R$id.tv_agreeCount)).setTextColor(ResourceUtils.getColor2(R.color.text_9));
            Utils.setProgressDrawable((ProgressBar) voteItemView._$_findCachedViewById(R$id.progress), "progress",
                R.drawable.game_vote_progress);
        }

        VoteOptionClickListener clickListener = new VoteOptionClickListener(this, position, t);

        holder.getView(R.id.voteItemView).setOnClickListener(clickListener);
        Intrinsics.checkNotNullExpressionValue(voteItemView, "voteItemView");
        // Every row first gets padding with all-zero values; rows after the first then get 15 dp
        // in the top position, spacing options apart while the first stays flush.
        CommonUtils.setPaddingDefault(voteItemView,
            0,
            0,
            0,
            0,
            13);

        if (position != 0) {
            CommonUtils.setPaddingDefault(voteItemView,
                0,
                ResourceUtils.dpToPxRounded(15.0f),
                0,
                0,
                13);
        }
    }

    public VoteItemDelegate(List<? extends VoteOption> list, OnItemClickListener<VoteOption> listener) {
        super(R.layout.item_game_vote);
        this.listener = listener;
        // The list is stored only after super sets the row layout; binding later reads the options
        // back from this data.
        setData(list);
    }
}
