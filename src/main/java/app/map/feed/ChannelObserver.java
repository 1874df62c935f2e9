/*
 * Turns a channel list into the map's filter bar and calendar mode. On the first non-null list,
 * while the fragment has no filter items yet, it re-resolves the selected channel against the new
 * list. It then builds three filters: a city picker option, a channel filter with a leading "all"
 * entry, and a content sub-filter for the checked channel. It also wires the filter widget. On
 * every non-null list it finds the selected channel by id and sets the fragment's calendar mode
 * from that channel's time accuracy.
 */
package app.map.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FilterOption;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryDisplayInfo;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag;

import app.dialog.filter.CityPickerDialog;
import app.ui.list.items.OptionItem;
import app.city.location.LocationManager2;
import app.util.ResourceUtils;
import kotlin.collections.CollectionsKt;
import app.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.NullOrZeroIdPredicate;

/**
 * Holds the MapFragment whose filterItems, selectedChannel and filter widget it reads and
 * replaces.
 */
public final class ChannelObserver<T> implements Observer {
  @Override
  public void onChanged(Object value) {
    List data = (List) value;
    // A null emission is ignored entirely: no filters are built and the calendar mode is left
    // unchanged.
    if (data != null) {
            MapFragment fragment = this.fragment;
            // The filter panels are built only once, on the first channel list
            if (fragment.filterItems.isEmpty()) {
                // Swaps selectedChannel for the matching instance in the new list, matched by
                // commonTagId, so later reads use fresh data. If nothing matches, the old object
                // stays. Objects.equals also treats two null tag ids as a match.
                for (CategoryBean channel : (List<CategoryBean>) data) {
                    Long commonTagId = channel.getCommonTagId();
                    CategoryBean selectChannel = fragment.selectedChannel;
                    if (Objects.equals(commonTagId, selectChannel.getCommonTagId())) {
                        fragment.selectedChannel = channel;
                        break;
                    }
                }

                Filter channelFilter = new Filter();
                CityPickerDialog cityPickDialog = new CityPickerDialog(0, 0, 3);
                // City selections are routed back to the fragment through CityFilterCallback.
                CityFilterCallback callback = new CityFilterCallback(fragment);
                cityPickDialog.citySelectListener = callback;
                // The location observer is bound to the fragment's lifecycle, so LiveData stops
                // delivering to it once the fragment is destroyed.
                LocationManager2.getInstance().locationLiveData.observe(fragment, new CityChangeObserver<>(cityPickDialog));

                CategoryBean selectChannel = fragment.selectedChannel;
                // Unlike the loop below, the selected channel's display info is not null-checked
                // here.
                CategoryDisplayInfo displayInfo = selectChannel.getDisplayInfo();
                String defaultRegionName = displayInfo.getDefaultRegionName();
                OptionItem option = new OptionItem(0, defaultRegionName, false, true, cityPickDialog, false);
                // The city option is put into filterItems before the two addFilter calls below.
                fragment.filterItems.add(option);
                // Maps each channel's label to its sub-filter. Two channels with the same label,
                // including two with an empty label, leave only the later one's sub-filter.
                HashMap filters = new HashMap<>();
                channelFilter.setOptions(new ArrayList<>());
                FilterOption all = new FilterOption();
                all.setShowBanner(false);
                all.setLabel(ResourceUtils.getString(R.string.all));
                // The "all" entry's option value is the empty string, which differs from every
                // channel option, since those are the text of a numeric id.
                all.setOption("");
                channelFilter.getOptions().add(all);
                // allList is the same list object as the channel filter's options, so the addAll
                // below appends the channels after "all".
                List allList = channelFilter.getOptions();
                ArrayList channelFilterItems = new ArrayList<>(CollectionUtils.sizeOrDefault(data, 10));
                for (CategoryBean channel : (List<CategoryBean>) data) {
                    FilterOption filterOption = new FilterOption();
                    // The option value is the channel id as text; the selection search below
                    // compares it with the selected channel's id.
                    filterOption.setOption(String.valueOf(channel.getId()));
                    CategoryDisplayInfo channelInfo = channel.getDisplayInfo();
                    String name;
                    // The name is assigned inside the condition. A missing display info or a null
                    // name both give an empty label.
                    if (channelInfo == null || (name = channelInfo.getName()) == null) {
                        name = "";
                    }

                    filterOption.setLabel(name);
                    CategoryDisplayInfo bannerInfo = channel.getDisplayInfo();
                    filterOption.setShowBanner(bannerInfo != null && bannerInfo.isEnableBanner());
                    Filter subFilter = new Filter();
                    Iterable tabTags = channel.getTabTags();
                    ArrayList<FilterOption> subFilterItems;
                    // Null tab tags leave the sub-filter's options null. An empty tag list stays
                    // empty and gets no "all" entry.
                    if (tabTags != null) {
                        subFilterItems = new ArrayList<>(CollectionUtils.sizeOrDefault(tabTags, 10));
                        for (TemplateTag sub : (Iterable<TemplateTag>) tabTags) {
                            FilterOption subOption = new FilterOption();
                            subOption.setOption(String.valueOf(sub.getCommonTagId()));
                            subOption.setLabel(sub.getName());
                            subOption.setShowBanner(false);
                            subFilterItems.add(subOption);
                        }
                    } else {
                        subFilterItems = null;
                    }

                    subFilter.setOptions(subFilterItems);
                    Collection subOptions = subFilter.getOptions();
                    // Sub-channel lists get their own leading "all" entry
                    if (subOptions != null && !subOptions.isEmpty()) {
                        List currentOptions = subFilter.getOptions();
                        ArrayList withAll = new ArrayList<>(currentOptions);
                        FilterOption subAll = new FilterOption();
                        subAll.setLabel(ResourceUtils.getString(R.string.all));
                        subAll.setOption("");
                        // The "all" entry goes into a copy at index 0, so tags [A, B] become [all,
                        // A, B].
                        withAll.add(0, subAll);
                        subFilter.setOptions(withAll);
                    }

                    String label = filterOption.getLabel();
                    filters.put(label, subFilter);
                    channelFilterItems.add(filterOption);
                }

                allList.addAll(channelFilterItems);
                List<FilterOption> channelOptions = channelFilter.getOptions();
                Iterator<FilterOption> optionIter = channelOptions.iterator();
                // Finds the selected channel's index in the options, counting "all" as 0. For
                // options [all, 5, 7] and selected id 7 the loop ends at 2. Running out of options
                // sets -1.
                int selectedIndex = 0;
                while (true) {
                    if (!optionIter.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }

                    FilterOption innerFilter = optionIter.next();
                    String optionValue = innerFilter.getOption();
                    CategoryBean channelOption = fragment.selectedChannel;
                    if (Objects.equals(optionValue, String.valueOf(channelOption.getId()))) {
                        break;
                    }

                    ++selectedIndex;
                }

                // When no channel matches, the fragment falls back to its default category and
                // selects index 0, the "all" entry.
                if (selectedIndex < 0) {
                    fragment.selectedChannel = MapFragment.Companion.defaultCategory();
                    selectedIndex = 0;
                }

                List channelFilterOptions = channelFilter.getOptions();
                String channelLabel;
                FilterOption channelOption;
                if (channelFilterOptions != null) {
                    // getOrNull yields null for an out-of-range checked position, and a missing
                    // option or label becomes an empty label.
                    channelOption = (FilterOption) CollectionsKt.getOrNull(channelFilterOptions, channelFilter.getCheckedPos());
                } else {
                    channelOption = null;
                }

                if (channelOption != null) {
                    channelLabel = channelOption.getLabel();
                } else {
                    channelLabel = null;
                }

                if (channelLabel == null) {
                    channelLabel = "";
                }

                // The listener receives the full list and the label-to-sub-filter map, so it can
                // pick the sub-filter for a newly chosen channel.
                fragment.addFilter(1, channelFilter, selectedIndex, channelLabel, new FilterSelectListener(fragment, data, filters), NullOrZeroIdPredicate.zeroKindInstance);
                List<FilterOption> checkedOptions = channelFilter.getOptions();
                FilterOption inner = CollectionsKt.getOrNull(checkedOptions, channelFilter.getCheckedPos());
                // The checked option's label selects the sub-filter. A null option, or a label
                // with no map entry such as "all", gives a null contentFilter.
                Filter contentFilter = (Filter) filters.get(inner != null ? inner.getLabel() : null);

                String contentFilterLabel = ResourceUtils.getString(R.string.painting_filter);
                // The content filter always starts at position 0, even when contentFilter is null.
                fragment.addFilter(2, contentFilter, 0, contentFilterLabel, new ContentFilterCallback(fragment), NullOrZeroIdPredicate.oneKindInstance);
                ((AllFutureFilterWidget) fragment._$_findCachedViewById(R.id.filter_widget)).setFragment(fragment);
                ((AllFutureFilterWidget) fragment._$_findCachedViewById(R.id.filter_widget)).setOptionItems(fragment.filterItems);
                ((AllFutureFilterWidget) fragment._$_findCachedViewById(R.id.filter_widget)).setupOptionList();
                ((AllFutureFilterWidget) fragment._$_findCachedViewById(R.id.filter_widget)).setOnFilterClickListener(new FilterClickFunction(fragment));
            }

            // This part runs on every emission, including the first.
            MapFragment host = this.fragment;
            Iterator iter = data.iterator();
            Object found;
            while (true) {
                if (!iter.hasNext()) {
                    found = null;
                    break;
                }

                // A linear search by id. found stays null when the selected channel is not in this
                // list.
                found = iter.next();
                long channelId = ((CategoryBean) found).getId();
                CategoryBean selectChannel = this.fragment.selectedChannel;
                if (channelId == selectChannel.getId()) {
                    break;
                }
            }

            CategoryBean selectCategory = (CategoryBean) found;
            CategoryDisplayInfo selectedChildCategory;
            if (selectCategory != null) {
                selectedChildCategory = selectCategory.getDisplayInfo();
            } else {
                selectedChildCategory = null;
            }

            String calendarMode;
            if (selectedChildCategory != null) {
                calendarMode = selectedChildCategory.getTimeAccuracyEnum();
            } else {
                calendarMode = null;
            }
            // The mode falls back to "DAY" when no channel matched, the channel has no display
            // info, or its time accuracy is null.
            if (calendarMode == null) {
                calendarMode = "DAY";
            }

            host.setCalendarMode(calendarMode);
        }
    }

    public ChannelObserver(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
