/*
 * Shared base for the paged activity view models. Subclasses send list requests through
 * requestHandler. On success they fold the response's paging metadata into concertPage or
 * schedulePage with mergePage and post that page to the matching LiveData. They also post the
 * entries tagged by toItems to concertItems or scheduleItems. Concert and schedule state live in
 * separate fields so the two lists load independently.
 */
package app.concert.viewmodel;

import app.base.fragment.ScopedViewModel;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.paging.PageData;
import app.net.request.HotCityService;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public abstract class PagedViewModel extends ScopedViewModel {

    /**
     * 数据页
     */
    public PageData<ActivityInfo> concertPage;

    /**
     * Counterpart of concertPage for the upcoming list; it stays null until the first mergePage
     * call assigns it.
     */
    public PageData<ActivityInfo> schedulePage;

    /**
     * 视图数据
     */
    public MutableLiveData<PageData<ActivityInfo>> concertLiveData;

    public MutableLiveData<PageData<ActivityInfo>> scheduleLiveData;

    /**
     * Subclasses obtain API services through its mRepositoryManager and pass each request with a
     * callback to its subscribe.
     */
    public HotCityService requestHandler = new HotCityService();

    public MutableLiveData<List<ListEntry<ActivityInfo>>> concertItems;
    public MutableLiveData<List<ListEntry<ActivityInfo>>> scheduleItems;

    {
        concertItems = new MutableLiveData<>();
        scheduleItems = new MutableLiveData<>();
        scheduleLiveData = new MutableLiveData<>();
        concertLiveData = new MutableLiveData<>();
    }

    /**
     * Creates a page when page is null, then overwrites its page number, timestamp, total pages
     * and total elements with newPage's values. Entries are not copied; callers deliver them
     * through toItems. newPage must be non-null.
     */
    public PageData<ActivityInfo> mergePage(PageData<ActivityInfo> page,
                                            PageData<ActivityInfo> newPage) {
        if (page == null) {
            page = new PageData<>();
        }
        page.setPage(newPage.getPage());
        page.setTimestamp(newPage.getTimestamp());
        page.setTotalPages(newPage.getTotalPages());
        page.setTotalElements(newPage.getTotalElements());
        return page;
    }

    /**
     * Entries whose channel code equals "concert" ignoring case get view type 4, all others
     * (including a null code) get 6, in list order.
     */
    public List<ListEntry<ActivityInfo>> toItems(List<ActivityInfo> list) {
        List<ListEntry<ActivityInfo>> items = new ArrayList<>();
        ListEntry<ActivityInfo> entry;
        for (ActivityInfo info : list) {
            int viewType =
                    "concert".equalsIgnoreCase(info.getChannelCode())
                            ? 4
                            : 6;
            entry = new ListEntry<>(viewType, info);
            items.add(entry);
        }
        return items;
    }
}
