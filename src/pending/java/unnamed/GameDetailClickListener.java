/*
 * Handles two controls of the game detail screen: kind 0 acts as back navigation and kind 1 opens
 * the media list for the current game.
 */
package unnamed;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaListActivity;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;

import kotlin.text.StringsKt;

public final class GameDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public GameDetailClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind other than 0 or 1 raises a NullPointerException.
                throw null;
            }
            GameDetailActivity gameDetailActivity = (GameDetailActivity) this.owner;
            // gameId is parsed without throwing on bad text: "42" opens list 42, while a
            // non-numeric value such as "abc" yields null and falls back to 0.
            Integer intOrNull = StringsKt.toIntOrNull(gameDetailActivity.gameId);
            MediaListActivity.actionStart(gameDetailActivity, intOrNull != null ? intOrNull.intValue() : 0);
        } else {
            ((GameDetailActivity) this.owner).onBackPressed();
        }
    }
}
