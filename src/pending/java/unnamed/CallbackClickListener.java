package unnamed;

import android.view.View;

import app.feed.dto.GameFeed;
import app.dalvaren.feed.delegate.GameImageDelegate;

import p0.Unit;
import p0.y.b.Function1;

/**
 * Forwards a click to one of the GameImageDelegate's two callbacks with item, which must be a
 * GameFeedItem.
 */
public final class CallbackClickListener implements View.OnClickListener {
    /** Selects which of the delegate's callbacks is invoked. */
    public final int id;
    public final Object target;
    public final Object item;

    public CallbackClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        Function1<GameFeed.GameFeedItem, Unit> function1;
        switch (this.id) {
            case 0:
                function1 = ((GameImageDelegate) this.target).onItemClickListener;
                break;
            case 1:
                function1 = ((GameImageDelegate) this.target).onBoardClickListener;
                break;
            default:
                throw null;
        }
        // When that callback is unset the click does nothing.
        if (function1 != null) {
            function1.invoke((GameFeed.GameFeedItem) this.item);
        }
    }
}
