/*
 * Click handler for a vertical video card. It takes the control view of the row's
 * CardVerticalVideoPlayView and pushes it onto the VideoPlayerController history. It then passes
 * the card's VideoModel to the delegate's onPlayClick callback if one is set. The holder is read
 * at click time, so the lookup uses whatever view the holder has then.
 */
package app.community.feed.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo.CardVerticalVideoPlayView;

import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import app.social.feed.model.SocialFeedInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardVerticalVideoClickListener implements View.OnClickListener {
    public final VerticalVideoDelegate callback;
    public final RecyclerView.ViewHolder holder;
    public final VideoModel player;

    public CardVerticalVideoClickListener(VideoModel player, VerticalVideoDelegate callback, SocialFeedInfo item, RecyclerView.ViewHolder holder) {
        this.player = player;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerController instance = VideoPlayerController.getInstance();
        View itemView = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Requires R.id.verticalVideoView in the row; if that view is missing, calling
        // getControlView throws.
        instance.pushHistory(((CardVerticalVideoPlayView) itemView.findViewById(R.id.verticalVideoView)).getControlView(), true);
        Function1 onPlayClick = this.callback.onPlayClick;
        if (onPlayClick != null) {
            onPlayClick.invoke(this.player);
        }
    }
}
