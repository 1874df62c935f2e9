/*
 * Builds the footer row of a vote once, in the constructor, from the Vote passed in. It shows how
 * many people took part and the creator's name.
 */
package app.game.describe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.allfuture.common.paging.Vote;
import app.adapter.diff.CommentListAdapter;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

final public class VoteBottomHolder extends CommentListAdapter {
    public VoteBottomHolder(RecyclerView recyclerView, Vote data) {
        super(recyclerView, R.layout.item_game_detail_vote_bottom);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(data, "data");
        // With no votes the count text is made INVISIBLE rather than gone, so it still takes its
        // space and the footer's layout does not shift.
        if (data.getVoteNum() == 0) {
            View hiddenRoot = this.view;
            Intrinsics.checkNotNullExpressionValue(hiddenRoot, "view");
            TextView participateInCount = (TextView) hiddenRoot.findViewById(R$id.tv_participateInCount);
            Intrinsics.checkNotNullExpressionValue(participateInCount,
                "view.tv_participateInCount");
            participateInCount.setVisibility(View.INVISIBLE);
        } else {
            View countRoot = this.view;
            Intrinsics.checkNotNullExpressionValue(countRoot, "view");
            TextView participateInCount = (TextView) countRoot.findViewById(R$id.tv_participateInCount);
            Intrinsics.checkNotNullExpressionValue(participateInCount,
                "view.tv_participateInCount");
            // Otherwise the count fills the game_participate_in format string, e.g. 12 votes give
            // that string with 12 inserted.
            participateInCount.setText(ResourceUtils.getFormattedString(R.string.game_participate_in, data.getVoteNum()));
        }

        View root = this.view;
        Intrinsics.checkNotNullExpressionValue(root, "view");
        TextView creator = (TextView) root.findViewById(R.id.tv_creator);
        Intrinsics.checkNotNullExpressionValue(creator, "view.tv_creator");

        // The creator's name is shown with an @ prefix.
        creator.setText("@" + data.getCreator());
    }
}
