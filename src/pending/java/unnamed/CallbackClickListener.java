/*
 * Forwards a click on a game feed entry to one of two callbacks held by a GameImageDelegate,
 * passing the bound item as the callback's argument.
 */
package unnamed;

import android.view.View;

import app.feed.dto.GameFeed;
import app.dalvaren.feed.delegate.GameImageDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    /** Selects which of the delegate's callbacks is invoked. */
    public final int id;
    public final Object target;
    /**
     * Cast to GameFeed.GameFeedItem only when clicked, so a wrong type fails at click time rather
     * than at construction.
     */
    public final Object item;

    public CallbackClickListener(int id, Object target, Object item) {
        this.id = id;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Function1<GameFeed.GameFeedItem, Unit> function1;
        switch (this.id) {
            case 0:
                // The callback is fetched on every click, so one set on the delegate after this
                // listener was built is still used.
                function1 = ((GameImageDelegate) this.target).getOnItemClickListener();
                break;
            case 1:
                function1 = ((GameImageDelegate) this.target).getOnBoardClickListener();
                break;
            default:
                throw null;
        }
        // With no callback set the click is ignored; an unknown id has already thrown a
        // NullPointerException above.
        if (function1 != null) {
            function1.invoke((GameFeed.GameFeedItem) this.item);
        }
    }
}
