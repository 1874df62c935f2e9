/*
 * Handles the reply to an image search page request. Errors and empty pages post a status to the
 * view model. A non-empty page is pushed into the page list, hides loading and closes the result
 * screen when one is actively observing, then posts the has-data status and advances the page
 * index.
 */
package app.image.crop;

import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;
import com.brimemex.future.marble.moudle.net.bean.MultiPage;

import app.net.rx.ApiObserver;
import app.util.Logger;

public class PageLoadCallback extends ApiObserver<MultiPage> {
    public final CropViewModel viewModel;

    @Override
    public void onUnhandledError(Throwable err) {
        Object detail;

        // Retrofit HTTP errors log their status message; any other error logs its toString.
        if (err instanceof retrofit2.HttpException) {
            detail = ((retrofit2.HttpException)err).message();
        } else {
            detail = err.toString();
        }

        Logger.error("CropResultActivity", "图搜异常：" + detail);
        // Errors leave pageIndex and the page list untouched.
        viewModel.postStatus(PageStatus.ERROR);
    }

    @Override
    public void onNext(MultiPage data) {
        // A null list and an empty list are both treated as empty, and pageIndex is not advanced.
        if(data.getList() == null || data.getList().size() == 0){
            viewModel.postStatus(PageStatus.EMPTY);
        }else {
            PageLiveData pageLiveData = viewModel.pageData;
            pageLiveData.setValue(data.getList());
            data.getTotalElements();
            // closes the result screen once an active observer receives pages
            if(pageLiveData.pendingObserver != null){
                // hasActiveObservers is true only while an observer's owner is at least started,
                // so a stopped screen is not closed here.
                boolean isEmpty = !pageLiveData.hasActiveObservers();
                if(!isEmpty){
                    // The cast requires that pendingObserver was registered as a
                    // CropResultObserver.
                    CropResultObserver observer = (CropResultObserver)pageLiveData.pendingObserver;
                    CropResultActivity.hideLoading(observer.activity);
                    observer.activity.finish();
                }
            }

            viewModel.postStatus(PageStatus.HAS_DATA);
            // Raised after the status post, so the counter equals the number of non-empty pages
            // received.
            viewModel.pageIndex++;
        }
    }

    public PageLoadCallback(CropViewModel viewModel) {
        super();
        this.viewModel = viewModel;

    }


    /**
     * Status codes that postStatus writes into the view model's holder.
     */
    public static final class PageStatus {
        public static final int HAS_DATA = 1621954705;
        public static final int EMPTY = -99488510;
        public static final int ERROR = -99488512;

        private PageStatus() {
        }
    }
}
