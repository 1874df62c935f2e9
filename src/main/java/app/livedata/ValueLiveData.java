/*
 * Widens LiveData.setValue from protected to public; callers must still use the main thread.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
