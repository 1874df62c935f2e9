package app.node;

import androidx.lifecycle.Observer;

import app.allfuture.common.paging.PersonInfo;

public final class EmptyObserver<T> implements Observer {
    /**
     * One shared instance is enough because the observer holds no state.
     */
    public static final EmptyObserver INSTANCE = new EmptyObserver<>();

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The value is only type-checked; nothing else is done with it.
        PersonInfo personInfo = (PersonInfo) value;
    }
}
