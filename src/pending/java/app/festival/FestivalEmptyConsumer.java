package app.festival;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.util4.AppUtils2;

import d1.a.r.c;

/**
 * Shows a toast only when no activity covers the requested time.
 */
public class FestivalEmptyConsumer implements c<Boolean> {

    public final boolean isHot;

    public FestivalEmptyConsumer(FestivalViewModel viewModel, boolean isHot) {
        this.isHot = isHot;
    }

    @Override
    public void a(Boolean hasActivity) throws Exception {
        if (!hasActivity) {
            // isHot chooses the hot-festival message over the general one.
            AppUtils2.showToast(ResourceUtils.getString(isHot ? R.string.no_hot_festival_today : R.string.no_festival_today));
        }
    }
}
