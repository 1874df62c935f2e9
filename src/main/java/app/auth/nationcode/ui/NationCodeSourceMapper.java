/*
 * Ignores its input and expands activity.nationCodes, read when apply runs, into an Observable of
 * the single codes; a null list gives an empty Observable that completes at once.
 */
package app.auth.nationcode.ui;

import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;


import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class NationCodeSourceMapper implements Function<Object, Observable<Object>> {

    public final NationCodeActivity activity;

    public NationCodeSourceMapper(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Object> apply(Object item) throws Exception {
        List<Object> list = (List) activity.nationCodes;
        if (list == null) {
            return Observable.empty();
        }
        return Observable.fromIterable(list);
    }
}
