/*
 * Loads an artist's data for the concert screens. loadConcerts and loadSchedules request the
 * artist's history and upcoming activity lists through the inherited requestHandler. Each success
 * updates the inherited concert or schedule page, page LiveData and item LiveData, while
 * getFigureInfo posts the artist record to concerts. Every result is delivered with postValue, so
 * observers receive it on the main thread whichever thread the callback runs on. Failures post
 * nothing in any of the three methods.
 */
package app.concert.viewmodel;

import app.api.ChannelApi;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PersonInfo;
import app.net.request.CityService;
import app.net.request.BaseDialogFragment.Callback;

import androidx.lifecycle.MutableLiveData;

public class ConcertViewModel extends PagedViewModel {
    public MutableLiveData<PersonInfo> concerts = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading;

    public ConcertViewModel() {
        new CityService();
        loading = new MutableLiveData<>();
    }

    /**
     * Results go to the concert field set. Each success replaces concertItems with only the latest
     * response's entries instead of appending them.
     */
    public void loadConcerts(int apiVersion, int uid, int city) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                PageData<ActivityInfo> pageData =
                        (PageData<ActivityInfo>) data;
                // After the first success mergePage updates concertPage in place and returns it,
                // so the same object is reposted with new paging metadata.
                concertPage = mergePage(concertPage, pageData);
                concertLiveData.postValue(concertPage);
                concertItems.postValue(toItems(pageData.getList()));

            }

            @Override
            public void onError(String message) {

            }
        };
        requestHandler.subscribe(
                requestHandler.mRepositoryManager.obtainService(ChannelApi.class)
                        .getFigureHistoryList(apiVersion, uid, city), callback);
    }

    /**
     * Same flow as loadConcerts but for the upcoming list, writing schedulePage, scheduleLiveData
     * and scheduleItems instead.
     */
    public void loadSchedules(int apiVersion, int uid, int city) {
        requestHandler.subscribe(
                requestHandler.mRepositoryManager.obtainService(ChannelApi.class)
                        .getFigureUpcomingList(apiVersion, uid, city),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        PageData<ActivityInfo> pageData =
                                (PageData<ActivityInfo>) data;
                        schedulePage = mergePage(schedulePage, pageData);
                        scheduleLiveData.postValue(schedulePage);
                        scheduleItems.postValue(toItems(pageData.getList()));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Loads one artist; a success is posted to concerts. Errors post nothing.
     */
    public void getFigureInfo(long id) {
        requestHandler.subscribe(
                requestHandler.mRepositoryManager.obtainService(ChannelApi.class).getFigureInfo(id),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the response is a PersonInfo; any other type throws
                        // ClassCastException inside the callback.
                        concerts.postValue((PersonInfo) data);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
