/*
 * Fills the location line of a feed card after the Card_1tr_a_002 base class has bound the rest.
 * tv_location shows the first custom text, joined by a space to the second when there is one. When
 * the custom-text list is empty it shows the header extra instead.
 */
package d.b.a.a.a.a.m.feed;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;

public final class LocationTextCard extends Card_1tr_a_002 {

    public LocationTextCard(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);
        if (item != null) {
            FeedItem feedItem = item.getItem();
            if (feedItem != null) {
                if (feedItem.getCustomText().isEmpty()) {
                    helper.setText(R.id.tv_location, feedItem.getHeaderExtra());
                } else {
                    String location = feedItem.getCustomText().get(0);

                    // Only the first two entries are used; any further entries are ignored.
                    if (feedItem.getCustomText().size() >= 2) {
                        String exactly = feedItem.getCustomText().get(1);

                        // Without this, string concatenation would give "place null"; a null
                        // second entry now gives "place " with a trailing space.
                        if (exactly == null) {
                            exactly = "";
                        }
                        location = location + ' ' + exactly;
                    }

                    helper.setText(R.id.tv_location, location);
                }
            }
        }
    }

}
