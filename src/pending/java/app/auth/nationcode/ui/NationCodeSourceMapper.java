package app.auth.nationcode.ui;

import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;

import app.collection.CollectionUtils;

import java.util.List;

/**
 * Ignores its input and builds the stream from activity.nationCodes; the null check covers that
 * list.
 */
public class NationCodeSourceMapper implements d1.a.r.d_2 {

    public final NationCodeActivity activity;

    public NationCodeSourceMapper(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object item) throws Exception {
        List list = activity.nationCodes;
        d1.a.s.b.b.a(list, "source is null");
        return CollectionUtils.onAssembly(new d1.a.s.e.b.k<>(list));
    }
}
