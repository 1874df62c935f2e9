/*
 * Handles taps on the male and female choices of a gender filter row: kind 0 picks male and kind 1
 * picks female. Each tap first sets the owning dialog's confirm button from its isDismissing flag
 * and sets the dialog's pendingFlag. It then highlights the tapped choice through the adapter and
 * walks the section's options so that only those whose option string equals the chosen value stay
 * selected. The untyped fields are cast on each click: container to GenderFilterAdapter, callback
 * to its GenderViewHolder and optionsSource to a FilterSection.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.locale.filter.model.ChannelFilter;
import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.filter.dialog.adapter.GenderFilterAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class GenderClickListener implements View.OnClickListener {
    /**
     * Passed to highlightMale or highlightFemale as the view holder to highlight.
     */
    public final Object callback;
    public final Object container;
    public final int kind;
    public final Object optionsSource;

    public GenderClickListener(int kind, Object container, Object callback, Object optionsSource) {
        this.kind = kind;
        this.container = container;
        this.callback = callback;
        this.optionsSource = optionsSource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isMale;
        boolean isFemale;
        // Kind 1 runs the female path; kind 0 falls through to the male path below. Any other
        // value throws a NullPointerException.
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            AllFutureDialogFragment allFutureDialogFragment = ((GenderFilterAdapter) this.container).allFutureDialog;
            // The button state copies isDismissing: true is passed when it is set, false
            // otherwise.
            if (allFutureDialogFragment.isDismissing) {
                allFutureDialogFragment.updateConfirmButton(true);
            } else {
                allFutureDialogFragment.updateConfirmButton(false);
            }
            ((GenderFilterAdapter) this.container).allFutureDialog.pendingFlag = true;
            ((GenderFilterAdapter) this.container).highlightFemale((GenderFilterAdapter.GenderViewHolder) this.callback);
            List<ChannelFilter.FilterGroup2.FilterSection.FilterChoice> options = ((ChannelFilter.FilterGroup2.FilterSection) this.optionsSource).getOptions();
            // A section with no option list skips the selection update, but the highlight and
            // pendingFlag set above still stand.
            if (options != null) {
                for (ChannelFilter.FilterGroup2.FilterSection.FilterChoice filterChoice : options) {
                    Intrinsics.checkNotNullExpressionValue(filterChoice, "option");
                    // TextUtils.equals accepts null, so an option with a null string is deselected
                    // instead of throwing. For example, options FEMALE, MALE and null become true,
                    // false, false.
                    if (TextUtils.equals(filterChoice.getOption(), "FEMALE")) {
                        isFemale = true;
                    } else {
                        isFemale = false;
                    }
                    filterChoice.setSelected(isFemale);
                }
                return;
            }
            return;
        }
        AllFutureDialogFragment allFutureDialogFragment = ((GenderFilterAdapter) this.container).allFutureDialog;
        if (allFutureDialogFragment.isDismissing) {
            allFutureDialogFragment.updateConfirmButton(true);
        } else {
            allFutureDialogFragment.updateConfirmButton(false);
        }
        ((GenderFilterAdapter) this.container).allFutureDialog.pendingFlag = true;
        ((GenderFilterAdapter) this.container).highlightMale((GenderFilterAdapter.GenderViewHolder) this.callback);
        List<ChannelFilter.FilterGroup2.FilterSection.FilterChoice> options = ((ChannelFilter.FilterGroup2.FilterSection) this.optionsSource).getOptions();
        // Same walk as the female path, matched against MALE: options MALE and FEMALE become true
        // and false.
        if (options != null) {
            for (ChannelFilter.FilterGroup2.FilterSection.FilterChoice filterChoice : options) {
                Intrinsics.checkNotNullExpressionValue(filterChoice, "option");
                if (TextUtils.equals(filterChoice.getOption(), "MALE")) {
                    isMale = true;
                } else {
                    isMale = false;
                }
                filterChoice.setSelected(isMale);
            }
        }
    }
}
