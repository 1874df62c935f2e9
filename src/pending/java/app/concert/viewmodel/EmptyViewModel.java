package app.concert.viewmodel;

import x0.o.e0;
import x0.o.v;

/**
 * A view model with no fields of its own.
 */
public final class EmptyViewModel extends e0 {

    public EmptyViewModel() {
        super();
        new v<>();
    }
}
