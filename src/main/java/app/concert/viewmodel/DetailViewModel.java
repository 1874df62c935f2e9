/*
 * Fetches one page of media items for a show through its own CityInfoService and posts that page
 * unchanged to detail for observers. Each call replaces the previous value, and no paging state is
 * kept between calls.
 */
package app.concert.viewmodel;

import android.util.Log;

import app.api.MediaApi;
import app.base.fragment.ScopedViewModel;
import app.allfuture.common.paging.MediaItem;
import app.allfuture.common.paging.PageData;
import app.net.request.CityInfoService;
import app.net.request.BaseDialogFragment.Callback;

import androidx.lifecycle.MutableLiveData;

public class DetailViewModel extends ScopedViewModel {
    public CityInfoService detailRequest = new CityInfoService();
    public MutableLiveData<PageData<MediaItem>> detail = new MutableLiveData<>();

    public void loadDetail(int apiVersion, int type, int showId) {
        detailRequest.subscribe(
                detailRequest.mRepositoryManager.obtainService(MediaApi.class)
                        .getMediaList(apiVersion, type, showId),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        PageData<MediaItem> pageData =
                                (PageData<MediaItem>) data;
                        detail.postValue(pageData);
                    }

                    @Override
                    public void onError(String message) {
                        // Failures are only logged at debug level under the tag "error", so detail
                        // keeps its last posted value.
                        Log.d("error", message);
                    }
                });
    }
}
