/*
 * Loads a user's profile and reports the outcome through two callbacks. The constructor gets a
 * UserInfoViewModel scoped to the lifecycle owner. It attaches a UserInfoObserver and an
 * ErrorMessageObserver to the model's two LiveData streams, then asks it to load the profile for
 * the given phone number.
 */
package app.auth.bind.widget;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.mine.task.UserInfoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * @描述 拉取用户信息并回调结果
 */
public final class QuickAuthSession {
    public final UserInfoViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final Function1<UserInfo, Unit> successCallback;
    public final Function0<Unit> errorCallback;

    public final Long phoneNumber;

    @SuppressWarnings("unchecked")
    public QuickAuthSession(LifecycleOwner lifecycleOwner,
    Long phoneNumber,
    Function1<? super UserInfo, Unit> success,
    Function0<Unit> error) {
        this.lifecycleOwner = lifecycleOwner;
        this.phoneNumber = phoneNumber;
        this.successCallback = (Function1<UserInfo, Unit>) success;
        this.errorCallback = error;
        // The lifecycle owner must also be a ViewModelStoreOwner, or this cast throws.
        ViewModel get = new ViewModelProvider((ViewModelStoreOwner) this.lifecycleOwner).get(UserInfoViewModel.class);
        this.viewModel = (UserInfoViewModel) get;
        // The observers are attached before loading starts and are bound to the owner's lifecycle.
        this.viewModel.userInfoLiveData.observe(this.lifecycleOwner, new UserInfoObserver<>(this));
        this.viewModel.errorMessage.observe(this.lifecycleOwner, new ErrorMessageObserver<>(this));
        this.viewModel.loadUserInfo(this.phoneNumber);
    }
}
