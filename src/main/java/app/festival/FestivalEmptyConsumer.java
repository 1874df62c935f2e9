/*
 * Shows a toast when told that no activity covers the requested time, picking the hot-festival or
 * plain message from the flag given at construction; a true value does nothing.
 */
package app.festival;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.util4.AppUtils2;

import io.reactivex.functions.Consumer;

public class FestivalEmptyConsumer implements Consumer<Boolean> {

    public final boolean isHot;

    public FestivalEmptyConsumer(FestivalViewModel viewModel, boolean isHot) {
        this.isHot = isHot;
    }

    @Override
    public void accept(Boolean hasActivity) throws Exception {
        if (!hasActivity) {
            AppUtils2.showToast(ResourceUtils.getString(isHot ? R.string.no_hot_festival_today : R.string.no_festival_today));
        }
    }
}
