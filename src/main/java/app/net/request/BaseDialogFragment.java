/*
 * Base for request helpers. subscribe and subscribeVoid run an API observable through the shared
 * transformers and report the outcome to a Callback, as data or as an error message.
 * ResultObserver sends HTTP 401 errors and need-login responses to logout and the login screen.
 * Subclasses such as LocationRepository build their services from the inherited
 * mRepositoryManager.
 */
package app.net.request;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;

import app.lifecycle.ActivityStack;
import app.mine.UserManager;
import app.net.rx.ApiObserver;
import app.net.rx.DataTransformer;
import app.net.rx.NetException;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;
import app.presenter.BasePresenter;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import io.reactivex.Observable;

public class BaseDialogFragment extends BasePresenter {

    public static abstract class ResultObserver<T> extends ApiObserver<T> {
        @Override
        public boolean handleNetError(NetException exception) {
            // A 401 logs the user out and opens login over the top activity; the method returns
            // true for every error code.
            if (exception.code == 401) {
                UserManager.getInstance().logout();
                WanMeiLoginActivity.actionStart(ActivityStack.getInstance().getTopActivity());
            }
            return true;
        }


        @Override
        public boolean handleNeedLogin() {
            // Shows the need-login toast, logs out, then opens the login screen.
            AppUtils2.showToast(ResourceUtils.getString(R.string.need_login));
            UserManager.getInstance().logout();
            WanMeiLoginActivity.actionStart(ActivityStack.getInstance().getTopActivity());
            return true;
        }

    }

    /**
     * A null callback is allowed, in which case the result is dropped.
     */
    public <T> void subscribe(Observable<NetBaseBean<T>> observable, final Callback<T> callback) {
        observable.compose(ResponseTransformer.instance)
                .compose(DataTransformer.instance)
                .compose(SchedulerTransformer.instance)
                .subscribe(new ResultObserver<T>() {
                    @Override
                    public void onNext(T data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and then the callback
                        // receives only the message.
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Skips DataTransformer, so onNext receives the whole NetBaseBean and the callback gets null
     * on success; unlike subscribe, the callback must not be null.
     */
    public <T> void subscribeVoid(Observable<NetBaseBean<Void>> observable, final Callback<Void> callback) {
        observable.compose(ResponseTransformer.instance)
                .compose(SchedulerTransformer.instance)
                .subscribe(new ResultObserver<NetBaseBean<Void>>() {
                    @Override
                    public void onNext(NetBaseBean<Void> data) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.getMessage());
                    }
                });
    }


    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String errorMsg);
    }
}
