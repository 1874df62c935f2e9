/*
 * Callback for the guess popup; BetResultObserver calls onFeedSelected after a successful bet.
 */
package app.future.guess.popup;

import app.social.feed.model.SocialFeedInfo;

public interface GuessFeedListener {
    void onFeedSelected(SocialFeedInfo feedInfo);

    void onClose();
}
