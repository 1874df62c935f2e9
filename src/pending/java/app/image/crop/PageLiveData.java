package app.image.crop;

import androidx.lifecycle.LiveData;

import java.util.List;

import x0.o.p;
import x0.o.w;

/**
 * LiveData that keeps at most one observer registered through e or observePages. Registering again
 * removes the previous one first.
 */
public class PageLiveData extends LiveData<List<Object>> {
    public ListObserver pendingObserver;
    public w<? super List<Object>> activeObserver = null;

    // keeps a single observer attached, replacing the previous one
    @Override
    public void e(p owner, w<? super List<Object>> observer) {
        w<? super List<Object>> active = activeObserver;
        if (active != null) {
            super.h(active);
        }
        super.e(owner, observer);
        activeObserver = observer;
    }

    /**
     * Same as e, but also records the observer as pendingObserver. PageLoadCallback reads that
     * field and casts it to CropResultObserver.
     */
    public void observePages(p owner, ListObserver<List<Object>> observer) {
        w<? super List<Object>> active = activeObserver;
        if (active != null) {
            super.h(active);
        }
        super.e(owner, observer);
        pendingObserver = observer;
        activeObserver = observer;
    }


    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void j(List<Object> value) {
        super.j(value);
    }

    /**
     * Base observer whose onChanged does nothing unless a subclass overrides it.
     */
    public abstract static class ListObserver<T> implements w<T> {
        @Override
        public void onChanged(T t) {
        }
    }
}
