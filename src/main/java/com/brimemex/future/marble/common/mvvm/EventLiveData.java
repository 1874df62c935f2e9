/*
 * LiveData for one-off events: an observer receives only values set after it registers, not the
 * value already held. observe wraps each observer in an ObserverWrapper and registers it with
 * observeForever and with the owner's lifecycle. Delivery is gated only by the wrapper's active
 * flag, not by the owner's started state. observerWrappers maps caller observers to their
 * wrappers, so the remove methods can find the wrapper, and a wrapper removes itself once its
 * owner reaches DESTROYED.
 */
package com.brimemex.future.marble.common.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.livedata.ValueLiveData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventLiveData<T> extends ValueLiveData<T> {

    /**
     * Keyed by the observer the caller passed in; only wrappers are registered with the parent
     * class.
     */
    public LinkedHashMap<Observer<? super T>, EventLiveData<T>.ObserverWrapper> observerWrappers = new LinkedHashMap<>();

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        ObserverWrapper wrapper = observerWrappers.get(observer);
        if (wrapper != null) {
            // Observing twice with the same owner is ignored; a different owner is rejected.
            if (wrapper.owner != owner) {
                throw new IllegalArgumentException("observer cannot observe for different owner");
            }
            return;
        }
        wrapper = new ObserverWrapper(owner, observer);
        observerWrappers.put(observer, wrapper);
        // Added to the lifecycle so the wrapper can remove itself when the owner is destroyed.
        owner.getLifecycle().addObserver(wrapper);
        observeForever(wrapper);
        // Only values set after registration are forwarded.
        wrapper.active = true;
    }

    @Override
    @MainThread
    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observerWrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            // Falls back for observers registered directly through the parent class's methods.
            super.removeObserver(observer);
        }
    }

    @Override
    @MainThread
    public void removeObservers(LifecycleOwner owner) {
        // Removal goes through the iterator so the map can change during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Observer<? super T>, EventLiveData<T>.ObserverWrapper>> iterator = observerWrappers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Observer<? super T>, EventLiveData<T>.ObserverWrapper> entry = iterator.next();
            if (((ObserverWrapper)entry.getValue()).owner == owner) {
                super.removeObserver(entry.getValue());
                iterator.remove();
            }
        }
    }


    public class ObserverWrapper implements Observer<T>, LifecycleEventObserver {
        public final LifecycleOwner owner;
        public final Observer<? super T> observer;
        public boolean active;

        public ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Checks the current state rather than the event; removing through the outer method
            // also clears the map entry.
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                EventLiveData.this.removeObserver(observer);
            }
        }

        @Override
        public void onChanged(@Nullable T t) {
            // Stays false while observeForever hands over the existing value, so that value is
            // dropped.
            if (active) {
                observer.onChanged(t);
            }
        }
    }
}
