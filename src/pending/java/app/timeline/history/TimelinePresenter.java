/*
 * ViewModel for the timeline: loadHistory fetches a page of past events ending at endTime and
 * loadRecent fetches events from a start time, both through ChannelApi on the repository.
 * TimelineLoadCallback and TimelineGroupCallback handle the results and write back into this
 * presenter's lists, page and LiveData fields.
 */
package app.timeline.history;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;

import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.ListEntry;
import app.api.ChannelApi;
import app.base.fragment.ScopedViewModel;
import app.json.JsonUtils;
import app.net.request.HotCityService;
import app.miratix.base.BaseMiraTixFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class TimelinePresenter extends ScopedViewModel {

    public BaseMiraTixFragment repository;
    public HotCityService dataSource;
    public MutableLiveData<List<ListEntry>> refreshGroups = new MutableLiveData<>();
    public MutableLiveData<List<ListEntry>> loadMoreGroups = new MutableLiveData<>();
    public MutableLiveData<List<ListEntry>> eventsLive = new MutableLiveData<>();
    public MutableLiveData<ListEntry> varietyLive = new MutableLiveData<>();
    public List<ListEntry> groupedItems = new ArrayList<>();
    public List<ListEntry> items = new ArrayList<>();
    /**
     * page is the last history page loaded; loadHistory requests page + 1, so with page 2 it asks
     * for page 3, and the callbacks update or reset it.
     */
    public int page;

    public TimelinePresenter() {
        repository = new BaseMiraTixFragment();
        dataSource = new HotCityService();
        // unused LiveData instances
        new MutableLiveData<>();
        new MutableLiveData<>();
        page = 0;
    }

    public void loadHistory(Tag tag, long endTime) {
        HomeRequest.Builder builder=new HomeRequest.Builder()
                .setFilterOption("TIME")
                .setHistory(true)
                .setEndTime(endTime)
                .setPage(page + 1);
        // A null tag adds no tag filter, a tag with id 0 switches the filter option from TIME to
        // IMPORTANCE, and any other tag adds its name as a tag filter.
        if (tag!=null){
            if (tag.getId()==0){
                builder.setFilterOption("IMPORTANCE");
            }else {
                builder.setTag(tag.getName());
            }
        }
        HomeRequest request = builder.build();
        TimelineLoadCallback callback = new TimelineLoadCallback(this);
        Object body = JsonUtils.toRequest(request);
        repository.subscribe(repository.mRepositoryManager.getService(ChannelApi.class).getHistoryFeed(body), callback);
    }
    /**
     * loadRecent sends no page number; resetPage only decides, in TimelineGroupCallback, whether
     * page is reset and which LiveData gets the result.
     */
    public void loadRecent(Tag tag, long beginTime, boolean resetPage) {
        HomeRequest.Builder builder=new HomeRequest.Builder()
                .setFilterOption("TIME")
                .setStartTime(beginTime);
        if (tag!=null){
            if (tag.getId()==0){
                builder.setFilterOption("IMPORTANCE");
            }else {
                builder.setTag(tag.getName());
            }
        }
        HomeRequest request = builder.build();
        TimelineGroupCallback callback = new TimelineGroupCallback(this, resetPage);
        Object body = JsonUtils.toRequest(request);
        repository.subscribe(repository.mRepositoryManager.getService(ChannelApi.class).getTimeFeed(body), callback);
    }
}
