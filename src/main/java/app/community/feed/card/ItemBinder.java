/*
 * Contract for binding a SocialFeedInfo item's data into a RecyclerView row holder.
 */
package app.community.feed.card;

import androidx.recyclerview.widget.RecyclerView;

import app.social.feed.model.SocialFeedInfo;

public interface ItemBinder {
    void bindItem(RecyclerView.ViewHolder holder, SocialFeedInfo item);
}
