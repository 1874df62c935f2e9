/*
 * Applies the usual Android threading: subscription work and disposal run on the io scheduler, and
 * results are delivered on the main thread; the field-free shared instance is reusable for any
 * element type.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {
    public static final SchedulerTransformer instance = new SchedulerTransformer<>();

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The same scheduler, io, is given to subscribeOn and unsubscribeOn before observeOn.
        return upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
