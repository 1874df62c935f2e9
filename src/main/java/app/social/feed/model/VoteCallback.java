package app.social.feed.model;

import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;

/**
 * A vote's new state as a web page reports it (posted on the EventBus): the vote info with the id
 * of the post it belongs to.
 */
public class VoteCallback extends VoteInfo {
    public long id;

    public long getId() {
        return id;
    }
}
