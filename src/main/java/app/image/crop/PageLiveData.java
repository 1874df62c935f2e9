/*
 * LiveData for the page list that keeps one observer attached: each observe call first detaches
 * the previous observer. observePages also records its observer as pendingObserver, which the load
 * callback uses to reach the result screen. onActive and onInactive are overridden with empty
 * bodies.
 */
package app.image.crop;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class PageLiveData extends MutableLiveData<List<Object>> {
    public ListObserver pendingObserver;
    /**
     * Last observer attached by either method; null until the first call.
     */
    public Observer<? super List<Object>> activeObserver = null;

    // keeps a single observer attached, replacing the previous one
    @Override
    public void observe(LifecycleOwner owner, Observer<? super List<Object>> observer) {
        Observer<? super List<Object>> active = activeObserver;
        if (active != null) {
            super.removeObserver(active);
        }
        super.observe(owner, observer);
        activeObserver = observer;
    }

    public void observePages(LifecycleOwner owner, ListObserver<List<Object>> observer) {
        Observer<? super List<Object>> active = activeObserver;
        if (active != null) {
            super.removeObserver(active);
        }
        super.observe(owner, observer);
        // Only this method sets pendingObserver, so a later plain observe call leaves it pointing
        // at the earlier page observer.
        pendingObserver = observer;
        activeObserver = observer;
    }


    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
    }

    @Override
    public void setValue(List<Object> value) {
        super.setValue(value);
    }

    /**
     * Base for page observers; onChanged does nothing unless a subclass overrides it.
     */
    public abstract static class ListObserver<T> implements Observer<T> {
        @Override
        public void onChanged(T t) {
        }
    }
}
