/*
 * Observer base whose subscribe and completion callbacks do nothing, so subclasses only implement
 * onNext and onError.
 */
package app.net.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
