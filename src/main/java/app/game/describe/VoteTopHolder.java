/*
 * Builds the header row of a vote in its constructor, showing the given title with no divider and
 * a 10 dp top margin on the row's root view.
 */
package app.game.describe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.adapter.diff.CommentListAdapter;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

final public class VoteTopHolder extends CommentListAdapter {

    public VoteTopHolder(RecyclerView recyclerView, String title) {
        super(recyclerView, R.layout.item_game_detail_vote_top);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(title, "title");
        // Turns off the base row's divider for this header.
        this.showDivider = false;
        View titleView = this.view.findViewById(R.id.tv_voteTitle);
        Intrinsics.checkNotNullExpressionValue(titleView,
                "view.findViewById<TextView>(R.id.tv_voteTitle)");
        ((TextView) titleView).setText(title);
        View root = this.view;
        Intrinsics.checkNotNullExpressionValue(root, "view");

        // 10 dp is converted and rounded to pixels and passed as the top margin; the other sides
        // are given 0.
        CommonUtils.setMarginsDefault(root,
                0,
                ResourceUtils.dpToPxRounded(10.0f),
                0,
                0,
                13);
    }
}
