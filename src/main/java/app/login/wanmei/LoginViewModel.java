/*
 * ViewModel for the account-SDK login exchange: it owns a LoginRepository and four LiveData
 * outputs that screens observe. Each public method launches one coroutine object, which receives
 * this model and the argument. Results come back through those LiveData fields rather than as
 * return values.
 */
package app.login.wanmei;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.login.wanmei.request.WanMeiAuthRequest;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import login.bean.LoginResult;

public final class LoginViewModel extends ViewModel {
    /**
     * Created once per ViewModel and shared by every coroutine launched from it.
     */
    public final LoginRepository repository = new LoginRepository();
    /**
     * Outputs written from background work; observers must subscribe to these rather than expect
     * return values.
     */
    public final MutableLiveData<LoginResult> tokenResult = new MutableLiveData<>();
    public final MutableLiveData<String> ticketResult = new MutableLiveData<>();
    public final MutableLiveData<String> mergeResult = new MutableLiveData<>();
    /**
     * Carries failure text for any of the requests, so one observer can report errors from both
     * flows.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /** Trades the account SDK's ticket for the app token (AuthWanMeiViewModelCoroutine), in this model's scope. */
    public void requestAuth(WanMeiAuthRequest request) {
        // viewModelScope ties the job to this ViewModel, so it is cancelled when the model is
        // cleared; DEFAULT start schedules it immediately.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new AuthWanMeiViewModelCoroutine(this, request).run(continuation));
    }

    /** Syncs the account of appId: fetches its ticket (WanMeiTicketViewModelCoroutine), delivered through mergeResult. */
    public void syncAccount(String appId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new WanMeiTicketViewModelCoroutine(this, appId).run(continuation));
    }
}
