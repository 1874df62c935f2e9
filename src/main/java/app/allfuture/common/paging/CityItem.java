/*
 * Either wraps a City for SectionItem, or passes a boolean and a text straight to SectionItem's
 * other constructor.
 */
package app.allfuture.common.paging;

import app.allfuture.common.adapter.entity.SectionItem;

public class CityItem extends SectionItem<City> {
    public CityItem(City area) {
        super(area);
    }

    public CityItem(boolean isSender, String content) {
        super(isSender, content);
    }

}
