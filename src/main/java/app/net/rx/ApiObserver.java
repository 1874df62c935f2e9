/*
 * Base RxJava observer that turns stream failures into calls on the error hooks it inherits. On
 * subscription it checks connectivity; when offline it disposes the subscription and posts a code
 * 1002 NetException to onError on the main looper 16 ms later. onError sends NetException codes to
 * handleNetError or handleNeedLogin. Anything a hook does not claim reaches onUnhandledError, and
 * so does any other Throwable. Subclasses supply onNext.
 */
package app.net.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.brimemex.future.marble.MyApplication;

import app.util6.CommonUtils;

public abstract class ApiObserver<T> extends BaseErrorHandler implements Observer<T> {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onSubscribe(Disposable disposable) {
        // When the network check fails, the subscription is disposed and a code 1002 error is
        // reported instead.
        if (!CommonUtils.isNetworkConnected(MyApplication.appContext)) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            NetException e = new NetException(null, 1002);
            e.message = "can not connect";
            // Posting through mainHandler runs onError on the main thread after a 16 ms delay, not
            // inside onSubscribe.
            mainHandler.postDelayed(() -> onError(e), 16);
        }
    }

    @Override
    public void onError(Throwable e) {
        // This stays false unless a hook returns true, so codes 1002, 1001, 1003, 1005, 609, 700,
        // 742, 888, 2018 and 2019 always fall through to onUnhandledError.
        boolean handled = false;
        if (e instanceof NetException) {
            NetException exception = (NetException) e;
            switch (exception.code) {
                case 1002: //断网
                    "can not connect".equals(exception.message);
                    break;
                case 2028:
                    handled = handleNetError(exception);
                    break;
                case 1004:// 未授权 (HTTP 401): sign in again
                    handled = handleNeedLogin();
                    break;
                case 1003:
                case 1001:
                case 1005:
                case 609:
                case 700:
                case 742:
                case 888:
                case 2019:
                case 2018:
                    break;
                default:
                    handled = handleNetError(exception);
                    break;
            }
        } else {
            new NetException(e, 1000);
        }
        if (!handled) {
            onUnhandledError(e);
        }
    }

    @Override
    public void onComplete() {

    }
}
