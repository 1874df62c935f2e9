package app.base.fragment;

import android.widget.RelativeLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.toast.ToastType;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public final class LoadErrorConsumer<T> implements d1.a.r.c {

    public final UploadPicturesActivity activity;

    public LoadErrorConsumer(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        Throwable th = (Throwable) t;
        // pb_loading_layout must be a RelativeLayout in the activity's layout, or this cast
        // throws.
        RelativeLayout relativeLayout = (RelativeLayout) this.activity._$_findCachedViewById(
                R$id.pb_loading_layout);
        p0.y.c.j.d(relativeLayout,
                "pb_loading_layout");
        relativeLayout.setVisibility(4);
        // The throwable is not shown; the user always sees the same failure string.
        AppUtils2.showStatusToast(
                ToastType.NONE,
                ResourceUtils.getString(R.string.searchimage_failed),
                17
        );
    }
}
