/*
 * Builds a listing screen's filter bar from a list of Filter configs and turns the user's choices
 * into request parameters. buildFilter walks the configs in order. Each build method makes one
 * OptionItem with its picker fragment and a listener. The listener writes the choice into shared
 * public fields, updates the item's title and highlight, often moves the hot option back to its
 * all entry, and calls notifyListener. parseRequest later copies those fields into a
 * HomeRequest.Builder and a FilterParams snapshot, and refreshFilterParams writes such a snapshot
 * back into the fields and the UI. buildFilter has to run before parseRequest, refreshFilterParams
 * and the setters, because they rely on optionItems and showBanners.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BusinessArea;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BusinessAreaDistrict;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FilterOption;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.FilterParams;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

import app.util.ResourceUtils;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.HomeRequest;
import app.dialog.filter.CalendarFilterFragment;
import app.dialog.filter.CityPickerDialog;
import app.dialog.filter.FilterContentFragment;
import app.dialog.filter.FilterDialogFragment;
import app.dialog.filter.NeighborhoodFilterFragment;
import app.dialog.filter.TagFilterFragment;
import app.dialog.filter.YearMonthPickerFragment;
import app.ui.list.items.ContentItem;
import app.ui.list.items.OptionItem;
import app.ui.list.items.TimeItem;
import filter.listener.CityPickerListener;
import filter.listener.ContentPickerListener;
import filter.listener.PeriodPickerListener;
import filter.listener.ShoppingVicinityListener;
import filter.listener.TimePickerListener;
import app.city.location.LocationManager2;
import app.net.request.BaseDialogFragment;
import app.calendar.reminder.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the current choice of every filter in public fields that the listeners, parseRequest and
 * refreshFilterParams all read and write; one instance serves one widget and one config list.
 */
public class FilterHelper {

    /**
     * Filter kinds. Each value is both the OptionItem id that refreshFilterParams and the setters
     * switch on and the type passed to notifyListener; the kind comes from the config's field
     * name, not from its position.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_CITY = 3;
    public static final int TYPE_MONTH = 4;
    public static final int TYPE_AREA_DISTANCE = 5;
    public static final int TYPE_AGE_PRICE = 6;
    public static final int TYPE_STUDENT_CLASS = 7;
    public static final int TYPE_TAG = 8;

    /**
     * Host that supplies the lifecycle owner, picker fragments it still holds, shared view-model
     * presets and the business-area request.
     */
    public IFilterContext fragment;
    public AllFutureFilterWidget widget;
    public List<Filter> filters;

    /**
     * One entry per built filter, in config order. Skipped and unknown configs add none, so an
     * index here matches the config index only when nothing before it was skipped.
     */
    public List<OptionItem> optionItems;
    public List<FilterOption> hotOptions;
    /**
     * Held weakly, so whoever registers the listener must keep it alive elsewhere; once it is
     * collected, notifications stop.
     */
    public WeakReference<FilterListener> filterListener;

    /**
     * Option value of the chosen hot entry; resetHotFilter and setCity set it to "all".
     */
    public String hotOption;
    /**
     * Named period option, or null when a single day or a month is in force; parseRequest and
     * isTimeFilter take null to mean the millis fields apply.
     */
    public String timeOptionSelected;
    public int timeOptionSelectedId;
    /**
     * Start and end in millis of the chosen day or month, with 0 meaning none; a single day stores
     * the same value in both.
     */
    public long timeMillisSelected;
    public long timeMillisEnd;
    public int  yearSelected;
    public int  monthSelected;
    public OptionItem hotOptionItem;
    public Filter regionFilter;
    public Filter timeFilter;
    public Filter monthFilter;

    /**
     * defaultCity is the city last pushed by a location change and feeds generateDefaultParams;
     * localedCity is the located city read once when the nearby filter is built.
     */
    public City     defaultCity;
    public City     localedCity;
    public List<TemplateTagFilterItem> selectedTabs;
    /**
     * City whose id parseRequest sends as region id in both the region and horizon cases;
     * buildRegionFilter and resetCity start it at id 0 with the all-area label.
     */
    public City     filterCity;
    public String   defaultAge;
    public String   age;
    public String   price;
    /**
     * The area listeners clear one of these when they set the other, except that picking the "all"
     * distance keeps an earlier area, so both can then be set.
     */
    public ShoppingAreaItem cityArea;
    public VicinityItem     distance;
    private int areaCityId; // the city of the latest business-area request
    private Filter nearbyFilter;

    public List<String>     defaultStudentClass;
    public List<String>     selectedSchoolClass;
    /**
     * One flag per config entry, all true after buildFilter; parseRequest keeps the request's
     * banner only while every flag is true.
     */
    public boolean[] showBanners;

    /**
     * Read only when buildTimeFilter runs, so they must be set before buildFilter to preselect a
     * day or mode; otherwise Long.MIN_VALUE and mode 1 are passed on as they are.
     */
    public long selectedDate = Long.MIN_VALUE;
    public int  selectedMode = 1;
    /**
     * When true, buildFilter skips the hot and region configs, so hotOptionItem and regionFilter
     * stay null and resetHotFilter does nothing.
     */
    public boolean homeType;

    /**
     * Same as passing homeType false, so hot and region configs are built.
     */
    public FilterHelper(IFilterContext fragment, AllFutureFilterWidget widget, List<Filter> filters) {
        this(fragment, widget, filters, false);
    }

    /**
     * Starts on the ALL_TIME period, so parseRequest sends it until a day, month or other period
     * is picked. The widget is not touched until buildFilter runs.
     */
    public FilterHelper(IFilterContext fragment, AllFutureFilterWidget widget, List<Filter> filters, boolean homeType) {
        this.fragment = fragment;
        this.widget = widget;
        this.filters = filters;
        this.timeOptionSelected = "ALL_TIME";
        this.homeType = homeType;
    }

    /**
     * Creates showBanners and optionItems, sends each config to its builder, then hands the
     * finished items to the widget. A null widget or a null or empty config list throws
     * IllegalArgumentException before any state changes.
     */
    public void buildFilter() {
        if (widget == null) {
            throw new IllegalArgumentException(" filter widget is null");
        }

        if ((filters == null || filters.size() == 0)) {
            throw new IllegalArgumentException(" filter config data is empty");
        }

        // Sized to the config list, so builders index it by config position; every filter starts
        // with its banner allowed until a choice turns its flag off.
        showBanners = new boolean[filters.size()];
        Arrays.fill(showBanners, true);

        optionItems = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            Filter filter = filters.get(i);
            // Fields are lowercased, so "Hot" and "HOT" both build the hot filter; each config
            // needs a non-null field, and an unmatched one adds no item.
            switch (filter.getField().toLowerCase()) {
                case "hot":
                    if (!homeType) {
                        buildOptions(filter, i);
                    }
                    break;
                case "time":
                    buildTimeFilter(filter, i);
                    break;
                case "region":
                    if (!homeType) {
                        buildRegionFilter(filter, i);
                    }
                    break;
                case "month":
                    buildMonthFilter(filter, i);
                    break;
                case "horizon":
                    buildNearbyFilter(filter, i);
                    break;
                case "vertical":
                    buildAgeAndPriceFilter(filter, i);
                    break;
                case "studentclass":
                    // This builder takes no index, so student-class choices never change
                    // showBanners.
                    buildStudentClassFilter(filter);
                    break;
                case "home_tabs":
                    buildTagFilter(filter, i);
                    break;
            }
        }
        // Items go to the widget only after every builder has run; optionItems was created as an
        // ArrayList above, so the cast holds.
        widget.setFragment(fragment.getFilterFragment());
        widget.setOptionItems((ArrayList<OptionItem>) optionItems);
        widget.setupOptionList();
    }

    /**
     * Builds the student-class dialog with one FilterGroup per nested config. A non-empty preset
     * list from the shared view model wins over the config: only the option equal to its first
     * element stays checked. Without such a preset, every checked option is collected into
     * selectedSchoolClass.
     */
    private void buildStudentClassFilter(Filter filter) {
        if(fragment.getFragmentSharedViewModel().getPresetSchoolClass() != null){
            selectedSchoolClass = fragment.getFragmentSharedViewModel().getPresetSchoolClass();
        } else {
            selectedSchoolClass = new ArrayList<>();
        }
        boolean selected = false;
        final ArrayList<FilterGroup> groups = new ArrayList<>();
        for (int f = 0; f < filter.getNestedFilters().size(); f++) {
            Filter nested = filter.getNestedFilters().get(f);
            ArrayList<FilterItem> items = new ArrayList<>();
            for (int z = 0; z < nested.getOptions().size(); z++) {
                FilterOption sub_option = nested.getOptions().get(z);
                // selected is read from the config's own check flags before the preset rewrites
                // them, and only sets the item's starting highlight.
                if(!selected && sub_option.isChecked()){
                    selected = true;
                }
                // Example: with preset ["B"] and options A (checked) and B, B ends checked and A
                // unchecked; with no preset, the list becomes ["A"].
                if(selectedSchoolClass.size() > 0){
                    if(selectedSchoolClass.get(0).equals(sub_option.getOption())){
                        sub_option.setChecked(true);
                    } else {
                        sub_option.setChecked(false);
                    }
                } else if (sub_option.isChecked()){
                    selectedSchoolClass.add(sub_option.getOption());
                }
                // Item ids restart at 0 in every group, so an item is only identified by its group
                // together with its position.
                FilterItem filterItem = new FilterItem(z, sub_option.getLabel(), sub_option.getOption(), nested.getField(), sub_option.isChecked());
                items.add(filterItem);
            }
            FilterGroup group = new FilterGroup(f, nested.getTitle(), nested.getField(), items);
            groups.add(group);
        }

        FilterDialogFragment dialogFragment = new FilterDialogFragment(ResourceUtils.dpToPxRounded(372), 0, true);
        dialogFragment.setFilterGroups(groups);

        OptionItem optionItem = new OptionItem(TYPE_STUDENT_CLASS, filter.getTitle(), false, false, dialogFragment, selected);
        // The listener closes over groups and optionItem, so reset clears the same FilterItem
        // objects the dialog was given.
        dialogFragment.listener = new filter.listener.FilterListener() {
            @Override
            public void onFilterItems(ArrayList<FilterItem> filterItems) {
                // Replaces the whole selection with the options of the returned items. An empty
                // result clears the highlight; a non-empty one highlights and also moves the hot
                // filter back to its all entry.
                widget.collapse();
                selectedSchoolClass.clear();
                for (FilterItem filterItem : filterItems) {
                    selectedSchoolClass.add(filterItem.getOption());
                }
                if(selectedSchoolClass.isEmpty()){
                    optionItem.setNeedHighlight(false);
                } else {
                    optionItem.setNeedHighlight(true);
                    resetHotFilter();
                }
                notifyListener(TYPE_STUDENT_CLASS);
            }

            @Override
            public void onCancel() {
                widget.collapse();
            }

            // Clears the list and the selected flag of every item in every group, then notifies
            // with TYPE_STUDENT_CLASS like a normal apply.
            @Override
            public void onReset() {
                selectedSchoolClass.clear();
                optionItem.setNeedHighlight(false);
                widget.collapse();
                for (int f = 0; f < groups.size(); f++) {
                    FilterGroup group = groups.get(f);
                    if (group.getFilterItemList() != null) {
                        for (int z = 0; z < group.getFilterItemList().size(); z++) {
                            FilterItem filterItem = group.getFilterItemList().get(z);
                            filterItem.setSelected(false);
                        }
                    }
                }
                notifyListener(TYPE_STUDENT_CLASS);
            }

            @Override
            public void onTagFilter(ArrayList<TemplateTagFilterItem> tabs) {
            }
        };
        optionItems.add(optionItem);
    }

    /**
     * Builds the combined age and price dialog. A non-empty preset age from the shared view model
     * replaces age, and a non-null age forces the age options' check flags to match it; price is
     * taken only from the config's checked option. Each nested config whose field is age or price
     * becomes a FilterGroup whose id is its nested position.
     */
    private void buildAgeAndPriceFilter(Filter filter, int filterIndex){
        // 年龄筛选
        final ArrayList<FilterGroup> groups = new ArrayList<>();
        ArrayList<FilterItem> ageItems = new ArrayList<>();
        ArrayList<FilterItem> priceItems = new ArrayList<>();
        if(!TextUtils.isEmpty(fragment.getFragmentSharedViewModel().getPresetAge())){
            age = fragment.getFragmentSharedViewModel().getPresetAge();
        }
        for (int f = 0; f < filter.getNestedFilters().size(); f++) {
            Filter subFilter = filter.getNestedFilters().get(f);
            if("age".equalsIgnoreCase(subFilter.getField())){
                for (int z = 0; z < subFilter.getOptions().size(); z++) {
                    FilterOption option = subFilter.getOptions().get(z);
                    // Example: age "X" leaves only the option whose value is "X" checked; with age
                    // null, the last checked age option becomes age.
                    if(age != null){
                        if(age.equals(option.getOption())){
                            option.setChecked(true);
                        } else {
                            option.setChecked(false);
                        }
                    } else {
                        if(option.isChecked()){
                            age = option.getOption();
                        }
                    }
                    FilterItem filterItem = new FilterItem(z, option.getLabel(), option.getOption(), subFilter.getField(), option.isChecked());
                    ageItems.add(filterItem);
                }
                FilterGroup group = new FilterGroup(f, subFilter.getTitle(), subFilter.getField(), ageItems);
                groups.add(group);
            }
            if("price".equalsIgnoreCase(subFilter.getField())){
                for (int j = 0; j < subFilter.getOptions().size(); j++) {
                    FilterOption option = subFilter.getOptions().get(j);
                    // If several price options are checked, the last one wins.
                    if(option.isChecked()){
                        price = option.getOption();
                    }
                    FilterItem filterItem = new FilterItem(j, option.getLabel(), option.getOption(), subFilter.getField(), option.isChecked());
                    priceItems.add(filterItem);
                }
                FilterGroup group = new FilterGroup(f, subFilter.getTitle(), subFilter.getField(), priceItems);
                groups.add(group);
            }
        }

        FilterDialogFragment dialogFragment = new FilterDialogFragment(ResourceUtils.dpToPxRounded(372), 0, false);
        dialogFragment.setFilterGroups(groups);

        // Starts highlighted when either value was found, whether from the preset or from a
        // checked option.
        OptionItem optionItem = new OptionItem(TYPE_AGE_PRICE, filter.getTitle(), false, false, dialogFragment, (age != null || price != null));
        dialogFragment.listener = new filter.listener.FilterListener() {
            @Override
            public void onFilterItems(ArrayList<FilterItem> filterItems) {
                // Both values are cleared first, so a group with no returned item ends as null and
                // is left out of the request.
                widget.collapse();
                age = null;
                price = null;
                for (FilterItem filterItem : filterItems) {
                    if(filterItem.getField().equalsIgnoreCase("age")){
                        age = filterItem.getOption();
                    } else if(filterItem.getField().equalsIgnoreCase("price")){
                        price = filterItem.getOption();
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so the highlight stays off unless
                // one value has text.
                if(TextUtils.isEmpty(age) && TextUtils.isEmpty(price)){
                    optionItem.setNeedHighlight(false);
                } else {
                    optionItem.setNeedHighlight(true);
                    resetHotFilter();
                }
                notifyListener(TYPE_AGE_PRICE);
            }

            @Override
            public void onCancel() {
                widget.collapse();
            }

            @Override
            public void onReset() {
                // Puts the dialog back on its empty-option entries: items whose option is null or
                // empty are selected and all others deselected. This handler neither collapses the
                // widget nor notifies the listener.
                age = null;
                price = null;
                for (int f = 0; f < groups.size(); f++) {
                    FilterGroup group = groups.get(f);
                    if (group.getFilterItemList() != null) {
                        for (int z = 0; z < group.getFilterItemList().size(); z++) {
                            FilterItem filterItem = group.getFilterItemList().get(z);
                            if(filterItem.getOption() == null || filterItem.getOption().isEmpty()){
                                filterItem.setSelected(true);
                            } else {
                                filterItem.setSelected(false);
                            }
                        }
                    }
                }
                dialogFragment.setFilterGroups(groups);
            }

            @Override
            public void onTagFilter(ArrayList<TemplateTagFilterItem> tabs) {

            }
        };
        optionItems.add(optionItem);
    }

    /**
     * Reuses a tag fragment the host still holds and then marks this item current in the widget;
     * otherwise creates one from the config's tags. Only onTagFilter acts; the other callbacks do
     * nothing.
     */
    private void buildTagFilter(Filter filter, int filterIndex) {
        Filter item = filter;
        final boolean lastSelectVisible;
        TagFilterFragment filterView = (TagFilterFragment) fragment.getFilterFragment(TagFilterFragment.class);
        if (filterView == null) {
            lastSelectVisible = false;
            filterView = TagFilterFragment.Companion.newInstance(item.getTags());
        } else {
            lastSelectVisible = true;
        }

        final OptionItem optionItem = new OptionItem(TYPE_TAG, item.getTitle(), false, false, filterView, false);

        filterView.listener = new filter.listener.FilterListener() {

            @Override
            public void onFilterItems(ArrayList<FilterItem> filterItems) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onTagFilter(ArrayList<TemplateTagFilterItem> tabs) {
                // Stored as given for parseRequest to turn into tag ids. Unlike most filters, this
                // choice does not reset the hot option.
                selectedTabs = tabs;
                if (selectedTabs == null || selectedTabs.isEmpty()) {
                    optionItem.setNeedHighlight(false);
                } else {
                    optionItem.setNeedHighlight(true);
                }
                notifyListener(TYPE_TAG);
                widget.collapse();
            }
        };
        if (lastSelectVisible) {
            widget.setCurrentItem(optionItem);
        }
        optionItems.add(optionItem);
    }

    /**
     * Builds the year-month picker item and keeps the config in monthFilter for
     * refreshFilterParams' default title. A picker the host still holds is reused as it is and
     * made the current item; only a new one gets the 1970 to 2038 year range.
     */
    private void buildMonthFilter(Filter filter, int filterIndex) {
        Filter item = filter;
        this.monthFilter = item;
        final boolean lastSelectVisible;
        YearMonthPickerFragment filterYearMonthFragment = (YearMonthPickerFragment) fragment.getFilterFragment(YearMonthPickerFragment.class);
        if (filterYearMonthFragment == null) {
            lastSelectVisible = false;
            filterYearMonthFragment = YearMonthPickerFragment.Companion.newInstance();
            filterYearMonthFragment.setStartYear(1970);
            filterYearMonthFragment.setEndYear(2038);
        } else {
            lastSelectVisible = true;
        }


        final OptionItem optionItem = new OptionItem(TYPE_MONTH, item.getTitle(), false, true, filterYearMonthFragment, false);

        filterYearMonthFragment.listener = new TimePickerListener() {
            @Override
            public void onTimeSelect(int year, int month) {
                // A picked month writes its start and end millis and clears timeOptionSelected, so
                // parseRequest's month case sends that range and isTimeFilter reports true.
                optionItem.setTitle(String.format(ResourceUtils.getString(R.string.year_month_format2) , year , month));
                widget.collapse();
                yearSelected = year;
                monthSelected = month;
                timeOptionSelected = null;
                // A chosen month always turns off the banner flag for this filter.
                showBanners[filterIndex] = false;
                timeMillisSelected = DateUtils.getMonthStartMillis(year, month);
                timeMillisEnd = DateUtils.getMonthEndMillis(year, month);
                optionItem.setNeedHighlight(true);
                notifyListener(TYPE_MONTH);
                resetHotFilter();
            }

            @Override
            public void onTimeCancel() {
                widget.collapse();
            }
        };
        if (lastSelectVisible) {
            widget.setCurrentItem(optionItem);
        }
        optionItems.add(optionItem);
    }

    /**
     * Builds the nearby item from nested configs: a "nearby" config becomes distance entries, and
     * a "businessArea" config becomes an area group that requestShoppingArea fills later. It then
     * loads areas for the current location and follows location changes for as long as the host's
     * filter fragment is alive.
     */
    private void buildNearbyFilter(Filter filter, int filterIndex) {
        nearbyFilter = filter;
        NeighborhoodFilterFragment neighborhoodFilterFragment = new NeighborhoodFilterFragment(ResourceUtils.dpToPxRounded(372), 0);

        final OptionItem optionItem = new OptionItem(TYPE_AREA_DISTANCE, filter.getTitle(), false, false, neighborhoodFilterFragment, false);

        List<Filter> nestedFilters = filter.getNestedFilters();
        final ArrayList<NeighborhoodGroup> neighborhoodGroups = new ArrayList<>();
        for (Filter nestedFilter : nestedFilters) {

            if ("nearby".equalsIgnoreCase(nestedFilter.getField())) {
                ArrayList<VicinityItem> vicinityItems = new ArrayList<>();
                for (int i = 0; i < nestedFilter.getOptions().size(); i++) {
                    FilterOption filterOption = nestedFilter.getOptions().get(i);
                    // Distance entries start unselected; each copies its option's showBanner flag
                    // so a chosen distance decides the banner.
                    VicinityItem vicinityItem = new VicinityItem(i, filterOption.getLabel(), filterOption.getOption(), false, filterOption.isShowBanner());
                    vicinityItems.add(vicinityItem);
                }
                neighborhoodFilterFragment.setVicinityItems(vicinityItems);
                NeighborhoodGroup group =
                        new NeighborhoodGroup(0, nestedFilter.getTitle(), true, "nearby");
                neighborhoodGroups.add(group);

            } else if ("businessArea".equalsIgnoreCase(nestedFilter.getField())) {
                NeighborhoodGroup group =
                        new NeighborhoodGroup(0, nestedFilter.getTitle(), false, "businessArea");
                neighborhoodGroups.add(group);
            }

            // The listener is set again for every nested config; each copy behaves the same way.
            neighborhoodFilterFragment.setListener(new ShoppingVicinityListener() {
                @Override
                public void onVicinityItem(VicinityItem vicinityItem) {
                    optionItem.setTitle(vicinityItem.getName());
                    // Any distance other than "all" drops a chosen business area and resets the
                    // hot option; "all" keeps both.
                    if(!vicinityItem.getOption().equalsIgnoreCase("all")){
                        cityArea = null;
                        resetHotFilter();
                    }
                    optionItem.setNeedHighlight(true);
                    distance = vicinityItem;
                    showBanners[filterIndex] = vicinityItem.getShowBanner();

                    widget.collapse();
                    notifyListener(TYPE_AREA_DISTANCE);
                }

                @Override
                public void onShoppingAreaItem(ShoppingAreaItem shoppingAreaItem) {
                    widget.collapse();
                    // The chosen area's region id becomes filterCity with an empty name, so
                    // parseRequest's horizon case sends it as region id together with the area
                    // option.
                    filterCity = new City(shoppingAreaItem.getRegionId(), "");
                    cityArea = shoppingAreaItem;
                    distance = null;
                    optionItem.setTitle(shoppingAreaItem.getName());
                    optionItem.setNeedHighlight(true);
                    showBanners[filterIndex] = false;
                    resetHotFilter();
                    notifyListener(TYPE_AREA_DISTANCE);
                }

                @Override
                public void onCancel() {
                    widget.collapse();
                }
            });
        }
        neighborhoodFilterFragment.setOriginalGroups(neighborhoodGroups);
        optionItems.add(optionItem);
        // Reads the current location once; when one exists, filterCity and the picker start on it
        // and areas load right away.
        localedCity = LocationManager2.getInstance().locationLiveData.getValue();

        if(localedCity != null){
            filterCity = localedCity ;
            neighborhoodFilterFragment.setCurrentCity(localedCity) ;
            requestShoppingArea(localedCity, neighborhoodFilterFragment);
        }

        // LiveData delivers its current value when the owner becomes active, so the already
        // located city comes back here and only refreshes the picker. A different city becomes
        // defaultCity, the state is reset to defaults carrying that city, areas reload for it and
        // the host refreshes. localedCity is not updated here, so every later call with another
        // city takes the reset path.
        LocationManager2.getInstance().locationLiveData.observe(fragment.getFilterFragment(), new Observer<City>() {
            @Override
            public void onChanged(City city) {
                if(city != null){
                    if(localedCity != null && city.getId() == localedCity.getId()){
                        neighborhoodFilterFragment.refreshData();
                    } else {
                        defaultCity = city;
                        refreshFilterParams(generateDefaultParams());
                        requestShoppingArea(city, neighborhoodFilterFragment);
                        fragment.refreshFilterParams();
                    }
                }
            }
        });
    }

    /**
     * A null city is ignored and sends no request. On error the previous area
     * list stays as it was, and an answer for a city asked before the latest one is dropped.
     */
    private void requestShoppingArea(final City city, final NeighborhoodFilterFragment neighborhoodFilterFragment) {
        if (city == null) {
            return;
        }
        // Recorded before the request goes out, so a slower answer for an earlier city fails the
        // id check below.
        areaCityId = city.getId();
        fragment.requestFilterBusinessArea(city.getId(), new BaseDialogFragment.Callback<List<BusinessAreaDistrict>>() {
            @Override
            public void onSuccess(List<BusinessAreaDistrict> successData) {

                if (successData != null && city.getId() == areaCityId) {
                    // Builds a two-level list. It starts with a selected catch-all entry for the
                    // whole city (id -1, no option), then adds one parent per district whose
                    // children are a district-wide entry (district id, null option) followed by
                    // each business area, with its id as the option. Example: district 12 with
                    // areas 301 and 302 gives a parent with three children whose options are null,
                    // "301" and "302".
                    ArrayList<ShoppingAreaItem> shoppingAreaItems = new ArrayList<>();
                    // 全部
                    ShoppingAreaItem shoppingAreaItem = new ShoppingAreaItem(-1, "全部", null, true, false, city.getId(), null);
                    shoppingAreaItems.add(shoppingAreaItem);

                    for (int i = 0; i < successData.size(); i++) {
                        BusinessAreaDistrict areaDistrict = successData.get(i);
                        ArrayList<ShoppingAreaItem> subItems = new ArrayList<>();
                        List<BusinessArea> businessAreas = areaDistrict.getAreas();

                        shoppingAreaItem = new ShoppingAreaItem(areaDistrict.getDistrictId(), new StringBuilder("全部").append(areaDistrict.getDistrictName()).toString(), null, false, false, areaDistrict.getDistrictId(), null);
                        subItems.add(shoppingAreaItem);
                        // A district whose area list is null adds no parent, so it does not appear
                        // in the picker.
                        if (businessAreas != null) {
                            for (BusinessArea businessArea : businessAreas) {
                                shoppingAreaItem = new ShoppingAreaItem(businessArea.getId(), businessArea.getAreaName(), businessArea.getId() + "", false, false, businessArea.getDistrictId(), null);
                                subItems.add(shoppingAreaItem);
                            }

                            // Parent rows carry id 0 and an empty option; only their children
                            // carry values to select.
                            ShoppingAreaItem item = new ShoppingAreaItem(0, areaDistrict.getDistrictName(), "", false, false, 0, subItems);
                            shoppingAreaItems.add(item);
                        }
                    }

                    neighborhoodFilterFragment.setShoppingAreaItems(shoppingAreaItems);
                    neighborhoodFilterFragment.refreshData();
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Builds the hot dropdown from the config options. The checked position is first clamped into
     * range and then sets the starting selection, hotOption, the banner flag and the title; the
     * item is highlighted only while the option value is "hot".
     */
    private void buildOptions(Filter filter, int filterIndex) {
        int height = ResourceUtils.dpToPxRounded(120);
        // This local shadows the host field for the rest of the method.
        FilterContentFragment fragment = new FilterContentFragment(height, 0);
        fragment.setListener(new ContentPickerListener() {
            @Override
            public void onContentCancel() {
                widget.collapse();
            }

            @Override
            public void onContentSelect(int position, String label) {
                // position indexes the config options directly, so the content items must stay in
                // option order.
                hotOptionItem.setTitle(label);
                widget.collapse();
                hotOption = filter.getOptions().get(position).getOption();
                showBanners[filterIndex] = filter.getOptions().get(position).isShowBanner();
                hotOptionItem.setNeedHighlight("hot".equalsIgnoreCase(hotOption));
                notifyListener(TYPE_HOT);
            }
        });

        ArrayList<ContentItem> contentItems = new ArrayList<>();
        // Example: with three options, a checked position of 5 or -1 becomes 0.
        if((filter.getCheckedPos() >= filter.getOptions().size()) || filter.getCheckedPos() < 0){
            filter.setCheckedPos(0);
        }
        // Keeps the same list so refreshFilterParams can map a stored index back to an option.
        hotOptions = filter.getOptions();
        for (int i = 0; i < hotOptions.size(); i++) {
            String item = hotOptions.get(i).getLabel();
            boolean selected = (filter.getCheckedPos() == i);
            contentItems.add(new ContentItem(i, item, selected));
        }
        fragment.selectIndex(filter.getCheckedPos());
        showBanners[filterIndex] = filter.getOptions().get(filter.getCheckedPos()).isShowBanner();
        fragment.setItems(contentItems);
        hotOption = filter.getOptions().get(filter.getCheckedPos()).getOption();
        String menuItem = contentItems.get(filter.getCheckedPos()).getTitle();
        hotOptionItem = new OptionItem(TYPE_HOT, menuItem, false, false, fragment, false);
        hotOptionItem.setNeedHighlight("hot".equalsIgnoreCase(hotOption));
        optionItems.add(hotOptionItem);
    }

    /**
     * Builds the calendar item with one period entry per option; the entry whose value is ALL_TIME
     * gets true as its third TimeItem argument. A period pick and a single-day pick each clear the
     * state the other depends on.
     */
    private void buildTimeFilter(Filter filter, int filterIndex) {
        timeFilter = filter;
        CalendarFilterFragment filterTimeFragment = new CalendarFilterFragment(ResourceUtils.dpToPxRounded(460), 0);
        filterTimeFragment.setSelectedTime(selectedDate);
        filterTimeFragment.setSelectType(selectedMode);

        ArrayList<TimeItem> timeItems = new ArrayList<>();
        for (int i = 0; i < filter.getOptions().size(); i++) {
            FilterOption filterOption = filter.getOptions().get(i);
            // Option values must be non-null, because equalsIgnoreCase is called on them.
            TimeItem timeItem = new TimeItem(i, filterOption.getLabel(), filterOption.getOption().equalsIgnoreCase("ALL_TIME"));
            timeItems.add(timeItem);
        }
        filterTimeFragment.setPeriods(timeItems);
        final OptionItem optionItem = new OptionItem(TYPE_TIME, filter.getTitle(), false, false, filterTimeFragment, false);
        optionItems.add(optionItem);
        filterTimeFragment.listener = new PeriodPickerListener() {

            @Override
            public void onPeriodSelect(TimeItem timeItem) {
                // Period ids were assigned from option positions above, so the id indexes the
                // config options directly.
                timeOptionSelectedId = timeItem.getId();
                FilterOption filterOption = filter.getOptions().get(timeItem.getId());

                // Zeroing the millis makes parseRequest send the named period instead of an
                // earlier day or month.
                timeMillisSelected = 0;
                timeMillisEnd = 0;
                timeOptionSelected = filterOption.getOption();
                optionItem.setTitle(filterOption.getLabel());
                showBanners[filterIndex] = filterOption.isShowBanner();
                widget.collapse();
                notifyListener(TYPE_TIME);
                filterTimeFragment.setSelectType(timeItem.getId());
                // The highlight is off only for ALL_TIME, and the hot option is reset for every
                // period except the first option.
                optionItem.setNeedHighlight(!timeOptionSelected.equalsIgnoreCase("ALL_TIME"));
                if(timeItem.getId() != 0){
                    resetHotFilter();
                }
            }

            @Override
            public void onSingleDaySelect(long timeMillisSelected) {
                // The parameter shadows the field, hence the qualified writes. The day is moved to
                // its start and stored as both ends, so parseRequest sends a one-day range.
                long singleDay = DateUtils.getStartOfDay(timeMillisSelected);
                FilterHelper.this.timeMillisSelected = singleDay;
                FilterHelper.this.timeMillisEnd = singleDay;
                timeOptionSelected = null;
                optionItem.setTitle(DateUtils.formatMonthDay(timeMillisSelected));
                optionItem.setNeedHighlight(true);
                showBanners[filterIndex] = false;
                widget.collapse();
                // -1 clears the period choice in the picker, matching the single-day branch of
                // refreshFilterParams.
                filterTimeFragment.setSelectType(-1);
                filterTimeFragment.setSelectedTime(timeMillisSelected);
                notifyListener(TYPE_TIME);
                resetHotFilter();
            }

            @Override
            public void onTimeCancel() {
                widget.collapse();
            }
        };
    }

    /**
     * Builds the city picker item and starts filterCity at the all-area city with id 0. A picker
     * the host still holds is reused and made the current item; only a new picker gets a location
     * observer that preselects the located city.
     */
    private void buildRegionFilter(Filter filter, int filterIndex) {
        regionFilter = filter;

        filterCity = new City();
        filterCity.setId(0);
        filterCity.setName(ResourceUtils.getString(R.string.all_future_all_area));

        final boolean lastSelectNotCanceled;
        final CityPickerDialog finalFilterAreaFragment;
        CityPickerDialog filterAreaFragment = (CityPickerDialog) fragment.getFilterFragment(CityPickerDialog.class);
        if (filterAreaFragment == null) {
            lastSelectNotCanceled = false;
            filterAreaFragment = CityPickerDialog.Companion.newInstance();
            finalFilterAreaFragment = filterAreaFragment;
            LocationManager2.getInstance().locationLiveData.observe(fragment.getFilterFragment(), new Observer<City>() {
                @Override
                public void onChanged(City city) {
                    if(city != null){
                        finalFilterAreaFragment.setSelectedCity(city);
                    }
                }
            });
        } else {
            lastSelectNotCanceled = true;
        }

        final OptionItem optionItem = new OptionItem(TYPE_CITY, filter.getTitle(), false, true, filterAreaFragment, false);
        if (lastSelectNotCanceled) {
            widget.setCurrentItem(optionItem);
        }
        optionItems.add(optionItem);

        filterAreaFragment.setCitySelectListener(new CityPickerListener() {
            @Override
            public void onCitySelect(City city) {
                // After the city is stored, only the first nearby item is brought in line: when
                // its picker shows a different city, area and distance are cleared, its banner
                // flag is set, its title is reset and areas reload.
                filterCity = city;

                for(OptionItem item: optionItems){
                    if(item.getId() != TYPE_AREA_DISTANCE){
                        continue;
                    }

                    NeighborhoodFilterFragment neighborhoodFilterFragment = (NeighborhoodFilterFragment) item.getFilterView();
                    City currentCity = neighborhoodFilterFragment.getCurrentCity();
                    if(currentCity == null || currentCity.getId() != filterCity.getId()){
                        cityArea = null;
                        distance = null;
                        // The flag index comes from optionItems, not from the config list.
                        showBanners[optionItems.indexOf(item)] = true;
                        neighborhoodFilterFragment.setCurrentCity(filterCity);
                        item.setTitle("附近");
                        item.setNeedHighlight(false);
                        // Ids 0 and 1 load areas for the located city instead of the chosen one;
                        // when no location is known, no request is sent.
                        if(filterCity.getId() == 0 || filterCity.getId() == 1) {
                            requestShoppingArea(LocationManager2.getInstance().locationLiveData.getValue(), neighborhoodFilterFragment);
                        } else {
                            requestShoppingArea(filterCity, neighborhoodFilterFragment);
                        }
                    }

                    break;
                }

                optionItem.setTitle(city.getName());
                // Example: id 0 clears the highlight and keeps the hot option; id 1 highlights but
                // keeps it; id 5 highlights and resets it.
                if (city.getId() > 0) {
                    optionItem.setNeedHighlight(true);
                } else {
                    optionItem.setNeedHighlight(false);
                }
                widget.collapse();
                if(city.getId() > 1){
                    resetHotFilter();
                }
                notifyListener(TYPE_CITY);
            }

            @Override
            public void onCityCancel() {
                widget.collapse();
            }
        });
    }

    /**
     * Walks the configs again in list order and copies each current choice into builder and
     * filterState; a null filterState is replaced by a fresh one the caller never sees. Where two
     * configs write the same field, the later one wins: time and month share the time option and
     * start/end, region and horizon share the region id and snapshot city, and hot and home_tabs
     * share the filter option.
     */
    public HomeRequest.Builder parseRequest(HomeRequest.Builder builder, FilterParams filterState) {
        if(filterState == null){
            filterState = new FilterParams();
        }

        for (Filter item : filters) {
            switch (item.getField().toLowerCase()) {
                case "hot":
                    // The stored hot index is 0 when Convention.isFilterHot accepts hotOption and
                    // 1 otherwise; refreshFilterParams reads it back as a position in hotOptions.
                    if (Convention.isFilterHot(hotOption)) {
                        builder.setFilterOption("IMPORTANCE");
                        filterState.setHotOption(0);
                    } else {
                        filterState.setHotOption(1);
                    }
                    break;
                case "time":
                    // A named period wins. Otherwise a positive timeMillisSelected goes out as a
                    // range whose start and end are equal, and the state records id -1 so
                    // refreshFilterParams restores the day.
                    if(!TextUtils.isEmpty(timeOptionSelected)){
                        builder.setTimeOption(timeOptionSelected);
                        filterState.setTimeOptionSelectedId(timeOptionSelectedId);
                        filterState.setTimeMillisSelected(0);
                    } else {
                        if (timeMillisSelected > 0) {
                            builder.setTimeOption(null);
                            builder.setStartTime(timeMillisSelected);
                            builder.setEndTime(timeMillisSelected);
                        }
                        filterState.setTimeOptionSelectedId(-1);
                        filterState.setTimeMillisSelected(timeMillisSelected);
                    }
                    break;
                case "region":
                    if (filterCity != null) {
                        builder.setRegionId(filterCity.getId());
                        filterState.setFilterCity(filterCity);
                    } else {
                        filterState.setFilterCity(null);
                    }
                    break;
                case "month":
                    // Reads the same timeMillisSelected as the time case but sends timeMillisEnd
                    // as the end, so the whole month goes out; year and month are stored only in
                    // that case.
                    if (timeMillisSelected > 0) {
                        builder.setTimeOption(null);
                        builder.setStartTime(timeMillisSelected);
                        builder.setEndTime(timeMillisEnd);
                        filterState.setYearSelected(yearSelected);
                        filterState.setMonthSelected(monthSelected);
                    }
                    break;
                case "horizon":
                    if (filterCity != null) {
                        builder.setRegionId(filterCity.getId());
                    }
                    // The snapshot's city is cleared here even when the region case stored it, so
                    // if horizon comes after region the snapshot carries no city.
                    filterState.setFilterCity(null);
                    if (cityArea != null) {
                        builder.setCityAreaId(cityArea.getOption());
                    }
                    filterState.setCityArea(cityArea);
                    if(distance != null){
                        builder.setDistance(distance.getOption());
                    }
                    filterState.setDistance(distance);

                    // Coordinates come from the location manager's last fix whenever one exists,
                    // whether or not an area or distance is chosen.
                    if(LocationManager2.getInstance().lastLocation != null){
                        builder.setLon(LocationManager2.getInstance().lastLocation.getLongitude());
                        builder.setLat(LocationManager2.getInstance().lastLocation.getLatitude());
                    }

                    break;
                case "studentclass":
                    // A null or empty list is stored but not sent.
                    if(selectedSchoolClass != null && !selectedSchoolClass.isEmpty()){
                        builder.setStudentClasses(selectedSchoolClass);
                    }
                    filterState.setStudentClasses(selectedSchoolClass);
                    break;
                case "vertical":
                    if(price != null){
                        builder.setPriceAttribute(price);
                    }
                    if(age != null){
                        builder.setAge(age);
                    }
                    filterState.setPrice(price);
                    filterState.setAge(age);
                    break;
                case "home_tabs":
                    // Tag ids also force the filter option to "TIME", overriding IMPORTANCE when
                    // this config follows hot. Tags are not written to filterState, so
                    // refreshFilterParams cannot restore them.
                    if(selectedTabs != null && selectedTabs.size() > 0){
                        ArrayList<Long> ids = new ArrayList<>();
                        for(TemplateTagFilterItem filterItem : selectedTabs){
                            ids.add(filterItem.getCommonTagId());
                        }

                        builder.setTabTagIds(ids);
                        builder.setFilterOption("TIME");
                    }
                    break;
            }
        }

        // Stays true only when every flag is true, so any filter that turned its flag off hides
        // the banner. Example: flags true, false, true give false, and setShowBanner(false)
        // follows whatever the builder held before.
        boolean allBannerNotShown = true;
        for(boolean showBanner : showBanners){
            if(!showBanner){
                allBannerNotShown = false;
                break;
            }
        }
        builder.setShowBanner(allBannerNotShown && builder.isShowBanner());
        return builder;
    }

    /**
     * Writes a FilterParams snapshot back into the fields and into each item's title, highlight
     * and picker, then refreshes the adapter once. Banner flags are indexed by position in
     * optionItems here.
     */
    public void refreshFilterParams(FilterParams filterState) {
        for (int i = 0; i < optionItems.size(); i++) {
            OptionItem optionItem = optionItems.get(i);
            switch (optionItem.getId()) {
                case TYPE_HOT:
                    // Only buildOptions creates an item with this id, so the cast holds. The
                    // stored index must lie within hotOptions.
                    FilterContentFragment fragment = (FilterContentFragment) optionItem.getFilterView();
                    fragment.selectIndex(filterState.getHotOption());
                    hotOption = hotOptions.get(filterState.getHotOption()).getOption();
                    optionItem.setTitle(hotOptions.get(filterState.getHotOption()).getLabel());
                    optionItem.setNeedHighlight("hot".equalsIgnoreCase(hotOption));
                    break;
                case TYPE_TIME:
                    int timeOptionSelectedId = filterState.getTimeOptionSelectedId();
                    long timeMillisSelected = filterState.getTimeMillisSelected();
                    CalendarFilterFragment calendarFilterFragment = (CalendarFilterFragment) optionItem.getFilterView();
                    // Three states are possible: a period id (highlighted only above 0), a
                    // positive day, or neither, which brings back the config title and allows the
                    // banner.
                    if(timeOptionSelectedId >= 0){
                        timeOptionSelected = timeFilter.getOptions().get(timeOptionSelectedId).getOption() ;
                        optionItem.setTitle(timeFilter.getOptions().get(timeOptionSelectedId).getLabel());
                        calendarFilterFragment.setSelectType(timeOptionSelectedId);
                        calendarFilterFragment.setSelectedTime(0L);
                        optionItem.setNeedHighlight(timeOptionSelectedId > 0);
                        showBanners[i] = false;
                    } else if(timeMillisSelected > 0){
                        timeOptionSelected = null ;
                        this.timeMillisSelected = timeMillisSelected ;
                        calendarFilterFragment.setSelectType(-1);
                        calendarFilterFragment.setSelectedTime(timeMillisSelected);
                        optionItem.setTitle(DateUtils.formatMonthDay(timeMillisSelected));
                        optionItem.setNeedHighlight(true);
                        showBanners[i] = false;
                    } else {
                        timeOptionSelected = null ;
                        this.timeMillisSelected = 0 ;
                        optionItem.setTitle(timeFilter.getTitle());
                        optionItem.setNeedHighlight(false);
                        showBanners[i] = true;
                    }
                    break;
                case TYPE_CITY:
                    filterCity = filterState.getFilterCity();
                    if(filterCity == null){
                        // A null city becomes one named after the region config's title.
                        filterCity = new City(regionFilter.getTitle());
                    }
                    optionItem.setTitle(filterCity.getName());
                    optionItem.setNeedHighlight(filterCity.getId() > 0);
                    break;
                case TYPE_MONTH:
                    monthSelected = filterState.getMonthSelected() ;
                    yearSelected = filterState.getYearSelected() ;
                    // Year and month must both be positive to restore a month. Otherwise the
                    // millis are zeroed, which also clears a day the time case restored earlier in
                    // this loop.
                    if (yearSelected > 0 && monthSelected > 0) {
                        optionItem.setTitle(String.format(ResourceUtils.getString(R.string.year_month_format) , yearSelected, monthSelected));
                        timeOptionSelected = null;
                        showBanners[i] = false;
                        this.timeMillisSelected = DateUtils.getMonthStartMillis(yearSelected, monthSelected);
                        timeMillisEnd = DateUtils.getMonthEndMillis(yearSelected, monthSelected);
                        optionItem.setNeedHighlight(true);
                        showBanners[i] = false;
                    } else {
                        optionItem.setTitle(monthFilter.getTitle());
                        this.timeMillisSelected = 0;
                        timeMillisEnd = 0;
                        showBanners[i] = monthFilter.isShowBanner();
                        optionItem.setNeedHighlight(false);
                        showBanners[i] = true;
                    }
                    break;
                case TYPE_AREA_DISTANCE:
                    distance = filterState.getDistance();
                    cityArea = filterState.getCityArea();
                    // A distance takes precedence over an area, and the "all" distance is not
                    // highlighted.
                    if(distance != null){
                        optionItem.setTitle(distance.getName());
                        optionItem.setNeedHighlight(!distance.getOption().equalsIgnoreCase("all"));
                        showBanners[i] = distance.getShowBanner();
                    } else if(cityArea != null){
                        optionItem.setTitle(cityArea.getName());
                        optionItem.setNeedHighlight(true);
                        showBanners[i] = false;
                    } else {
                        optionItem.setTitle(nearbyFilter.getTitle());
                        optionItem.setNeedHighlight(false);
                        showBanners[i] = true;
                    }
                    break;
                case TYPE_AGE_PRICE:
                    age = filterState.getAge();
                    price = filterState.getPrice();
                    if(age == null && price == null){
                        optionItem.setNeedHighlight(false);
                    } else {
                        optionItem.setNeedHighlight(true);
                    }
                    ((FilterDialogFragment) optionItem.getFilterView()).applySelectedOptions(age, price);
                    break;
                case TYPE_STUDENT_CLASS:
                    // A null stored list becomes a new empty one, so the dialog always gets an
                    // array.
                    selectedSchoolClass = filterState.getStudentClasses();
                    if(selectedSchoolClass == null){
                        selectedSchoolClass = new ArrayList<>();
                    }
                    optionItem.setNeedHighlight(!selectedSchoolClass.isEmpty());
                    String[] studentClass = new String[selectedSchoolClass.size()];
                    selectedSchoolClass.toArray(studentClass);
                    ((FilterDialogFragment) optionItem.getFilterView()).applySelectedOptions(studentClass);
                    break;
            }
        }
        widget.optionAdapter.notifyDataSetChanged();
    }

    /**
     * A null age is stored without touching any dialog or highlight. A non-null age is applied to
     * the age/price dialog and highlighted; price is left as it was.
     */
    public void setAge(String age){
        this.age = age;
        if(age != null){
            for (OptionItem item : optionItems) {
                if(item.getId() == TYPE_AGE_PRICE){
                    ((FilterDialogFragment) item.getFilterView()).applySelectedOptions(age);
                    item.setNeedHighlight(true);
                    widget.optionAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the list as given. A null or empty list returns before the UI is touched, so an
     * earlier highlight stays.
     */
    public void setStudentClass(List<String> studentClass){
        this.selectedSchoolClass = studentClass;
        if(studentClass == null || studentClass.isEmpty()){
            return;
        }
        for (OptionItem item : optionItems) {
            if(item.getId() == TYPE_STUDENT_CLASS){
                String[] classes = new String[selectedSchoolClass.size()];
                selectedSchoolClass.toArray(classes);
                ((FilterDialogFragment) item.getFilterView()).applySelectedOptions(classes);
                item.setNeedHighlight(true);
                widget.optionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * city must be non-null. Sets filterCity and moves the hot item to its all entry at index 1
     * without notifying the listener. The city item gets the new title and is highlighted for ids
     * above 0, but an earlier highlight is not cleared for id 0; the nearby item is then brought
     * in line as in onCitySelect.
     */
    public void setCity(City city){
        filterCity = city;
        if(hotOptionItem != null){
            hotOptionItem.setTitle(ResourceUtils.getString(R.string.all_future_all_content));
            ((FilterContentFragment)hotOptionItem.getFilterView()).selectIndex(1);
            hotOption = "all";
            hotOptionItem.setNeedHighlight(false);
        }
        for (int i = 0; i < optionItems.size(); i++) {
            OptionItem item = optionItems.get(i);
            if (item.getId() == TYPE_CITY) {
                item.setTitle(filterCity.getName());
                if (city.getId() > 0) {
                    item.setNeedHighlight(true);
                }
                widget.optionAdapter.notifyDataSetChanged();
                break;
            }
        }

        for(OptionItem optionItem: optionItems){
            if(optionItem.getId() != TYPE_AREA_DISTANCE){
                continue;
            }

            NeighborhoodFilterFragment neighborhoodFilterFragment = (NeighborhoodFilterFragment) optionItem.getFilterView();
            City currentCity = neighborhoodFilterFragment.getCurrentCity();
            if(currentCity == null || currentCity.getId() != filterCity.getId()){
                cityArea = null;
                distance = null;
                showBanners[optionItems.indexOf(optionItem)] = true;
                neighborhoodFilterFragment.setCurrentCity(filterCity);
                optionItem.setTitle("附近");
                optionItem.setNeedHighlight(false);
                if(filterCity.getId() == 0 || filterCity.getId() == 1) {
                    requestShoppingArea(LocationManager2.getInstance().locationLiveData.getValue(), neighborhoodFilterFragment);
                } else {
                    requestShoppingArea(filterCity, neighborhoodFilterFragment);
                }
            }

            break;
        }
    }

    /**
     * This form leaves the adapter refresh to the caller, as the filter listeners do.
     */
    public void resetHotFilter(){
        resetHotFilter(false);
    }

    /**
     * Does nothing when there is no hot item, as with homeType. Otherwise it selects index 1 with
     * the all-content title and hotOption "all", which relies on the hot config having at least
     * two options.
     */
    public void resetHotFilter(boolean force){
        if(hotOptionItem == null){
            return;
        }

        hotOptionItem.setTitle(ResourceUtils.getString(R.string.all_future_all_content));
        ((FilterContentFragment)hotOptionItem.getFilterView()).selectIndex(1);
        hotOption = "all";
        hotOptionItem.setNeedHighlight(false);
        if(force){
            widget.optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the city back on the all-area entry with id 0, clears its highlight and brings the
     * nearby item in line; id 0 makes the area request use the located city.
     */
    public void resetCity(){
        filterCity = new City();
        filterCity.setId(0);
        filterCity.setName(ResourceUtils.getString(R.string.all_future_all_area));
        for (int i = 0; i < optionItems.size(); i++) {
            OptionItem item = optionItems.get(i);
            if (item.getId() == TYPE_CITY) {
                item.setTitle(filterCity.getName());
                item.setNeedHighlight(false);
                widget.optionAdapter.notifyDataSetChanged();
                break;
            }
        }

        for(OptionItem optionItem: optionItems){
            if(optionItem.getId() != TYPE_AREA_DISTANCE){
                continue;
            }

            NeighborhoodFilterFragment neighborhoodFilterFragment = (NeighborhoodFilterFragment) optionItem.getFilterView();
            City currentCity = neighborhoodFilterFragment.getCurrentCity();
            if(currentCity == null || currentCity.getId() != filterCity.getId()){
                cityArea = null;
                distance = null;
                showBanners[optionItems.indexOf(optionItem)] = true;
                neighborhoodFilterFragment.setCurrentCity(filterCity);
                optionItem.setTitle("附近");
                optionItem.setNeedHighlight(false);
                if(filterCity.getId() == 0 || filterCity.getId() == 1) {
                    requestShoppingArea(LocationManager2.getInstance().locationLiveData.getValue(), neighborhoodFilterFragment);
                } else {
                    requestShoppingArea(filterCity, neighborhoodFilterFragment);
                }
            }

            break;
        }
    }

    /**
     * && binds tighter than ||, so this is true either for a day or month range (no period and
     * both millis positive) or for any named period other than ALL_TIME. Example: a chosen month
     * gives a null period and positive millis, so true; the ALL_TIME period gives false.
     */
    public boolean isTimeFilter() {
        return timeOptionSelected == null && timeMillisSelected > 0 && timeMillisEnd > 0 || (timeOptionSelected != null && !"ALL_TIME".equalsIgnoreCase(timeOptionSelected));
    }

    /**
     * Builds the reset snapshot from the config's checked hot position plus any default age, city
     * and classes. The field is matched exactly here, so only a lowercase "hot" config sets the
     * index, unlike the case-insensitive match in buildFilter.
     */
    public FilterParams generateDefaultParams() {
        FilterParams filterState = new FilterParams();
        for (Filter item : filters) {
            switch (item.getField()) {
                case "hot":
                    filterState.setHotOption(item.getCheckedPos());
                    break;
            }
        }

        if(defaultAge != null){
            filterState.setAge(defaultAge);
        }
        if(defaultCity != null){
            filterState.setFilterCity(defaultCity);
        }
        if(defaultStudentClass != null){
            filterState.setStudentClasses(defaultStudentClass);
        }
        return filterState;
    }

    /**
     * Defaults are read only by generateDefaultParams and do not change the current choice.
     */
    public void setDefaultStudentClass(List<String> studentClass) {
        defaultStudentClass = studentClass;
    }

    public void setDefaultAge(String defaultAge) {
        this.defaultAge = defaultAge;
    }

    public void setDefaultCity(City defaultCity) {
        this.defaultCity = defaultCity;
    }

    public void setFilterListener(FilterListener listener) {
        this.filterListener = new WeakReference<>(listener);
    }

    /**
     * Passes the filter kind on only while the weak reference still holds a listener; otherwise
     * the event is dropped.
     */
    public void notifyListener(int type) {
        if (filterListener != null && filterListener.get() != null) {
            filterListener.get().onFilterAction(type);
        }
    }

    /**
     * Receives one of the TYPE_ constants each time a filter's choice is applied.
     */
    public interface FilterListener {

        void onFilterAction(int type);

    }

}
