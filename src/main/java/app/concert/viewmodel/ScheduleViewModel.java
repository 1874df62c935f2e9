/*
 * View model for a venue's lists. loadConcertPage and loadSchedulePage request the site's history
 * and upcoming activity lists through the inherited requestHandler, then update the inherited
 * concert and schedule fields respectively. schedules holds a single ActivityPlace filled by
 * DetailCallback, not by these methods. Failures leave every LiveData unchanged.
 */
package app.concert.viewmodel;

import app.api.ChannelApi;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ActivityPlace;
import app.allfuture.common.paging.PageData;
import app.net.request.BaseDialogFragment.Callback;

import androidx.lifecycle.MutableLiveData;

public class ScheduleViewModel extends PagedViewModel {

    /**
     * Written only through DetailCallback.onSuccess, which uses postValue.
     */
    public MutableLiveData<ActivityPlace> schedules = new MutableLiveData<>();

    /**
     * 加载音乐会页面
     */
    public void loadConcertPage(int apiVersion, int uid, int city) {
        requestHandler.subscribe(
                requestHandler.mRepositoryManager.obtainService(ChannelApi.class)
                        .getSiteHistoryList(apiVersion, uid, city),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        PageData<ActivityInfo> pageData =
                                (PageData<ActivityInfo>) data;
                        // From the second response on, concertPage is the same object updated in
                        // place, and concertItems receives only this response's entries.
                        concertPage = mergePage(concertPage, pageData);
                        concertLiveData.postValue(concertPage);
                        concertItems.postValue(toItems(pageData.getList()));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 加载演出页面
     */
    public void loadSchedulePage(int apiVersion, int uid, int city) {
        requestHandler.subscribe(
                requestHandler.mRepositoryManager.obtainService(ChannelApi.class)
                        .getSiteUpcomingList(apiVersion, uid, city),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        PageData<ActivityInfo> pageData =
                                (PageData<ActivityInfo>) data;
                        // Same handling as loadConcertPage, applied to the schedule fields.
                        schedulePage = mergePage(schedulePage, pageData);
                        scheduleLiveData.postValue(schedulePage);
                        scheduleItems.postValue(toItems(pageData.getList()));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
