/*
 * Drives reminder screens through a RemindDialog repository: each public method turns a request
 * into a RemindApi call, hands it to the repository's subscribe or subscribeVoid with a Callback,
 * and reports the outcome through LiveData fields and EventBus posts. Loading fills the active or
 * history list, removal and saving notify other screens via the default EventBus, and most
 * failures land in errorMessage. Because results are published with setValue, the callbacks are
 * expected to run on the main thread.
 */
package app.remind;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.ItemPage;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PageQuery;
import app.allfuture.common.paging.RemindBase;
import app.allfuture.common.paging.RemindDetail;
import app.api.RemindApi;
import app.model.RemindStateEvent;
import app.model.Wrapper;
import app.net.request.BaseDialogFragment.Callback;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import app.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.List;

public final class RemindViewModel extends ViewModel
{
    /**
     * Created in the constructor and owned by this ViewModel; its mRepositoryManager supplies the
     * RemindApi service for every call.
     */
    public final RemindDialog repository;

    public final MutableLiveData<PageData<CalendarRemind>> activeRemindList = new MutableLiveData<>();

    public final MutableLiveData<PageData<CalendarRemind>> historyRemindList = new MutableLiveData<>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<RemindDetail> saveSuccess = new MutableLiveData<>();

    public final MutableLiveData<RemindDetail> saveFailure = new MutableLiveData<>();

    public final MutableLiveData<RemindInfo> remindTimeInfo = new MutableLiveData<>();

    /**
     * Receives the first item of the list when a series is removed; single removals never set it.
     */
    public final MutableLiveData<RemindBase> removedRemind = new MutableLiveData<>();

    public RemindViewModel() {
        this.repository = new RemindDialog();
    }

    public final void requestRemind(PageQuery request) {
        this.repository.subscribe(this.repository.mRepositoryManager.obtainService(RemindApi.class).getRemindList(request), new Callback() {
            @Override
            public void onSuccess(Object data) {
                PageData page = (PageData) data;
                // One request type serves both lists; isHistory decides which LiveData receives
                // the page, so observers of the other list see nothing.
                if (request.isHistory()) {
                    RemindViewModel.this.historyRemindList.setValue(page);
                } else {
                    RemindViewModel.this.activeRemindList.setValue(page);
                }
            }
            @Override
            public void onError(String message) {
                RemindViewModel.this.errorMessage.setValue(message);
            }
        });
    }

    public final void removeRemind(final ItemPage request) {
        Object body = JsonUtils.toRequest(request);
        this.repository.subscribeVoid(this.repository.mRepositoryManager.obtainService(RemindApi.class).removeRemind(body), new Callback() {
            @Override
            public void onSuccess(Object data) {
                EventBus eventBus = EventBus.getDefault();
                Wrapper wrapper = new Wrapper();
                wrapper.detail = request;
                eventBus.post(wrapper);
                // The Wrapper is posted for every removal; only series removals also publish to
                // removedRemind, and a series request must carry at least one list item because
                // index 0 is read.
                if (request.isSeries()) {
                    RemindViewModel.this.removedRemind.setValue(request.getList().get(0));
                }
            }
            @Override
            public void onError(String message) {
                RemindViewModel.this.errorMessage.setValue(message);
            }
        });
    }

    public final void saveRemind(final RemindDetail remind) {
        Object body = JsonUtils.toRequest(remind);
        this.repository.subscribe(this.repository.mRepositoryManager.obtainService(RemindApi.class).saveRemind(body), new Callback() {
            @Override
            public void onSuccess(Object data) {
                List remindList = (List) data;
                // saveSuccess carries the remind that was submitted; the server's list goes only
                // to remindTimeInfo and the RemindStateEvent.
                RemindViewModel.this.saveSuccess.setValue(remind);
                // RemindInfo pairs the returned list with the series flag of the submitted remind,
                // not with a value from the response.
                RemindInfo timeInfo = new RemindInfo(remindList, remind.isSeries());
                RemindViewModel.this.remindTimeInfo.setValue(timeInfo);

                EventBus eventBus = EventBus.getDefault();
                RemindStateEvent stateEvent = new RemindStateEvent();
                stateEvent.entries = remindList;
                stateEvent.active = remind.isSeries();
                eventBus.post(stateEvent);

                Collection timeCode = remind.getTimeCode();
                // The success toast appears only when the remind has at least one time code or a
                // positive year time; a null time code collection counts as empty.
                if ((timeCode != null && !timeCode.isEmpty()) || remind.getTimeYearLong() > 0L) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.allfuture_add_remind_success));
                }
            }
            @Override
            public void onError(String message) {
                // Failure publishes the submitted remind rather than the message, so the caller
                // can tell which save failed; errorMessage is not set here.
                RemindViewModel.this.saveFailure.setValue(remind);
            }
        });
    }

    /** Saves a reminder's changed time; the list keeps the edited item as it is. */
    public final void updateRemind(CalendarRemind remind) {
        this.repository.subscribe(this.repository.mRepositoryManager.obtainService(RemindApi.class).saveRemind(JsonUtils.toRequest(remind)), new Callback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String message) {
                // Only failures reach observers, through the same errorMessage used by loading and
                // removal.
                RemindViewModel.this.errorMessage.setValue(message);
            }
        });
    }
}
