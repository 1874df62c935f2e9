/*
 * A view model with no state and no LiveData fields.
 */
package app.concert.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class EmptyViewModel extends ViewModel {

    public EmptyViewModel() {
        super();
        new MutableLiveData<>();
    }
}
