/*
 * Works on a MapFragment owner's shared state. The reset path changes the fragment's filterItems
 * and selectedCity, then redraws the filter widget's option list, reissues the feed request with
 * TYPE_MAP_SEARCH, collapses the bottom sheet and hides the current-area text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import app.city.location.CityRepository;
import app.allfuture.common.paging.City;
import app.map.feed.MapFragment;
import app.map.feed.TriggerType;
import app.ui.list.items.OptionItem;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a MapFragment owner. Kind 0 (its "search this area" button) resets the area filter to all areas, kind 1 calls
 * setState(STATE_EXPANDED) on the behaviour. Other kinds throw.
 */
public final class FilterAreaClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public FilterAreaClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // With no filter entries there is no first item to reset, so the whole kind 0 path is
            // skipped. This includes the feed request and the sheet collapse.
            if (!((MapFragment) this.owner).filterItems.isEmpty()) {
                MapFragment mapFragment = (MapFragment) this.owner;
                // Only index 0 is touched. Other filter entries keep their titles and highlight
                // state.
                OptionItem optionItem = mapFragment.filterItems.get(0);
                String string = ResourceUtils.getString(R.string.all_future_all_area);
                Intrinsics.checkNotNullExpressionValue(string, "ResourceUtils.getString(R.string.all_future_all_area)");
                optionItem.setTitle(string);
                mapFragment.filterItems.get(0).setNeedHighlight(false);
                // The city with id 0 becomes selectedCity. If the repository returns null,
                // checkNotNull throws after the title and highlight were already changed but
                // before selectedCity or the feed are updated.
                City findCityById = CityRepository.getInstance().findCityById(0);
                Intrinsics.checkNotNull(findCityById);
                mapFragment.selectedCity = findCityById;
                ((AllFutureFilterWidget) mapFragment._$_findCachedViewById(com.gartanex.future.marble.R.id.filter_widget)).optionAdapter.notifyDataSetChanged();
                ((MapFragment) this.owner).updateFeedRequest(TriggerType.TYPE_MAP_SEARCH);
                ((MapFragment) this.owner).getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Looked up through the fragment's view cache, so this expects the fragment's view
                // to exist when clicked.
                TextView textView = (TextView) ((MapFragment) this.owner)._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_searchInCurrentArea);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_searchInCurrentArea");
                // Hides the search-in-current-area view.
                textView.setVisibility(View.GONE);
            }
        } else if (kind == 1) {
            ((MapFragment) this.owner).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            throw null;
        }
    }
}
