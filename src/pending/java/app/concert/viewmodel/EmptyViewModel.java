package app.concert.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * A view model with no fields of its own.
 */
public final class EmptyViewModel extends e0 {

    public EmptyViewModel() {
        super();
        new v<>();
    }
}
