/*
 * Observes AttentionRelation values for a node page and updates the fragment's CommonTag node and
 * follow views, with kind picking one of two reactions. Kind 1 stores the follow state on the node
 * and redraws the follow button. Kind 0 changes the node's follower count by one and rewrites the
 * count text. Both require a non-null node and finish by enabling the btn_follow view.
 */
package unnamed;

import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.allfuture.channel.tag.NodePageFragment;
import app.tag.CommonTag;
import app.user.bean.AttentionRelation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FollowStateObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object owner;

    public FollowStateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Kinds other than 0 and 1 raise a NullPointerException.
                throw null;
            }
            AttentionRelation attentionRelation = (AttentionRelation) obj;
            NodePageFragment nodePageFragment = (NodePageFragment) this.owner;
            CommonTag commonTag = nodePageFragment.node;
            // checkNotNull throws a NullPointerException if the fragment has no node at this
            // point.
            Intrinsics.checkNotNull(commonTag);
            Intrinsics.checkNotNullExpressionValue(attentionRelation, "it");
            // Relation type 1 stores hasFollowed as false; every other type stores true.
            commonTag.setHasFollowed(attentionRelation.getRelationType() != 1);
            NodePageFragment nodePageFragment2 = (NodePageFragment) this.owner;
            CommonTag commonTag2 = nodePageFragment2.node;
            Intrinsics.checkNotNull(commonTag2);
            nodePageFragment2.updateFollowButton(commonTag2);
            TextView textView = (TextView) ((NodePageFragment) this.owner)._$_findCachedViewById(R.id.btn_follow);
            Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
            // This is the last step, so the button is not enabled if any check above throws.
            textView.setEnabled(true);
        } else {
            AttentionRelation attentionRelation2 = (AttentionRelation) obj;
            NodePageFragment nodePageFragment3 = (NodePageFragment) this.owner;
            Intrinsics.checkNotNullExpressionValue(attentionRelation2, "it");
            // Relation type 1 raises focusNum by one. Any other type lowers it by one but never
            // below zero, so 7 becomes 6 and 0 stays 0.
            if (attentionRelation2.getRelationType() == 1) {
                CommonTag commonTag3 = nodePageFragment3.node;
                Intrinsics.checkNotNull(commonTag3);
                commonTag3.setFocusNum(commonTag3.getFocusNum() + 1);
            } else {
                CommonTag commonTag4 = nodePageFragment3.node;
                Intrinsics.checkNotNull(commonTag4);
                CommonTag commonTag5 = nodePageFragment3.node;
                Intrinsics.checkNotNull(commonTag5);
                commonTag4.setFocusNum(RangesKt.coerceAtLeast(commonTag5.getFocusNum() - 1, 0L));
            }
            TextView textView2 = (TextView) nodePageFragment3._$_findCachedViewById(R.id.follow_num);
            Intrinsics.checkNotNullExpressionValue(textView2, "follow_num");
            CommonTag commonTag6 = nodePageFragment3.node;
            Intrinsics.checkNotNull(commonTag6);
            // The count is formatted by formatCount with true and followed by a fixed text suffix.
            textView2.setText(nodePageFragment3.formatCount(commonTag6.getFocusNum(), true) + "关注");
            TextView textView3 = (TextView) ((NodePageFragment) this.owner)._$_findCachedViewById(R.id.btn_follow);
            Intrinsics.checkNotNullExpressionValue(textView3, "btn_follow");
            textView3.setEnabled(true);
        }
    }
}
