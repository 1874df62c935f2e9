/*
 * Shows a list of map point-of-interest results as address rows, with each item's title and
 * snippet. Each row is also checked against the public selectedIndex field to decide the
 * check-mark view's state. Only convertWithPosition fills the views; the plain convert override
 * just casts its item.
 */
package app.activity.publish;

import com.gartanex.future.marble.R;
import com.amap.api.services.core.PoiItem;

import app.allfuture.common.adapter.BaseSimpleAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressSelectAdapter extends BaseSimpleAdapter {
    /**
     * Defaults to 0, so the first row matches until the field is reassigned, and every rebind
     * compares against the current value.
     */
    public int selectedIndex;

    public AddressSelectAdapter(List data) {
        super(R.layout.item_address_select, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convertWithPosition(BaseViewHolder2 helper, Object object, int position) {
        PoiItem item = (PoiItem) object;
        // A null item leaves the recycled row's views exactly as they were last bound.
        if (item != null) {
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.address, item.getSnippet());
            // Passes whether this row's position equals selectedIndex to setGone for the
            // check-mark view.
            helper.setGone(R.id.checked, selectedIndex == position);

        }
    }

    // items are bound in convertWithPosition
    @Override
    public void convert(BaseViewHolder2 helper, Object object) {
        PoiItem item = (PoiItem) object;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
