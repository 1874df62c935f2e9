/*
 * Holds the festival screen's data as LiveData and loads it through three request helpers: a
 * region's calendar date list, the country header, and pages of the activity feed. Each load
 * subscribes an API call and writes its result, or an error state, into a LiveData that the views
 * observe. Feed pages are routed by FestivalFeedCallback into historyLiveData or newerLiveData,
 * and feedLiveData is filled by the channel fragment's scroll listener.
 */
package app.festival;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.ActivityDate;
import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.AreaIndex;
import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.PageData;
import app.api.ChannelApi;
import app.api.CityApi;
import app.base.fragment.ScopedViewModel;
import app.calendar.reminder.DateUtils;
import app.json.JsonUtils;
import app.net.request.BaseDialogFragment;
import app.net.request.LocationRepository;
import app.net.request.SearchService;
import app.util4.AppUtils2;
import festival.list.FestivalListAdapter;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class FestivalViewModel extends ScopedViewModel {

    /**
     * Each load uses its own helper: repository for the header, feedCache for the calendar list,
     * and festivalRepository for the feed.
     */
    public LocationRepository repository = new LocationRepository();
    public SearchService feedCache = new SearchService();
    public FestivalListAdapter festivalRepository = new FestivalListAdapter();

    public MutableLiveData<AreaIndex> headerLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ActivityDate>> listLiveData = new MutableLiveData<>();
    public MutableLiveData<PageData<ActivityEntry>> historyLiveData = new MutableLiveData<>();
    public MutableLiveData<PageData<ActivityEntry>> newerLiveData = new MutableLiveData<>();
    /**
     * Set to TRUE only when the header request fails.
     */
    public MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>();

    public MutableLiveData<ActivityEntry> selectedItemLiveData = new MutableLiveData<>();
    public MutableLiveData<TemplateFeedWrapper<FeedItem>> feedLiveData = new MutableLiveData<>();

    public void loadList(int regionId) {
        feedCache.subscribe(
                feedCache.mRepositoryManager.obtainService(CityApi.class)
                        .getCalendarList(regionId),
                new BaseDialogFragment.Callback<List<ActivityDate>>() {
                    @Override
                    public void onError(String msg) {
                        // A failed list load only shows a toast; listLiveData keeps its previous
                        // value.
                        AppUtils2.showToast(msg);
                    }

                    @Override
                    public void onSuccess(List<ActivityDate> data) {
                        listLiveData.setValue(data);
                    }
                });
    }

    public void loadHeader() {
        repository.subscribe(
                repository.mRepositoryManager.obtainService(CityApi.class).getCountryList(),
                new BaseDialogFragment.Callback<AreaIndex>() {
                    @Override
                    public void onError(String msg) {
                        emptyLiveData.setValue(Boolean.TRUE);
                    }

                    @Override
                    public void onSuccess(AreaIndex data) {
                        headerLiveData.setValue(data);
                    }
                }
        );
    }

    /**
     * A negative regionId means no region: it is sent as 0 with the IMPORTANCE filter. For
     * example, -1 gives region 0 and IMPORTANCE, while 5 gives region 5 and TIME.
     */
    public void loadFeed(int regionId, String date, boolean ordered, boolean history, int page) {
        HomeRequest.Builder builder = new HomeRequest.Builder()
                .setFilterOption(regionId < 0 ? "IMPORTANCE" : "TIME")
                .setRegionId(regionId < 0 ? 0 : regionId);
        // When ordered is set, date becomes the end time of a history request; otherwise date
        // becomes the start time. In both cases it is parsed the same way and the page is passed
        // through.
        if (ordered) {
            builder.setHistory(true)
                    .setEndTime(DateUtils.parseTimeMillis(date, false))
                    .setPage(page);
        } else {
            builder.setStartTime(DateUtils.parseTimeMillis(date, false))
                    .setPage(page);
        }
        final HomeRequest request = builder.build();
        // The history argument, not ordered, decides which LiveData receives the page; sorting is
        // off, so no coverage toast is shown.
        FestivalFeedCallback callback = new FestivalFeedCallback(this, history, false, request);
        Object body = JsonUtils.toRequest(request);
        festivalRepository.subscribe(festivalRepository.mRepositoryManager.obtainService(ChannelApi.class).getFeed(body), callback);
    }
}
