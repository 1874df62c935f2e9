/*
 * Handles a click on one quick-auth list item, running that item's own click listener only when
 * the host fragment's agreement checkbox is ticked and showing the not-agreed tip otherwise.
 */
package app.auth.bind;

import android.view.View;
import android.widget.CheckBox;

import com.gartanex.future.marble.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AgreementCheckClick extends Lambda<Unit> implements Function2<Integer, View, Unit> {
    public final PhoneInputFragment host;

    public AgreementCheckClick(PhoneInputFragment phoneInputFragment) {
        // super(2) gives the Kotlin Lambda an arity of two, matching the Integer and View
        // parameters.
        super(2);
        this.host = phoneInputFragment;
    }

    /**
     * The boxed Function2 entry point unwraps the Integer, delegates to the int overload and
     * returns Unit.INSTANCE as Kotlin callers expect.
     */
    @Override
    public Unit invoke(Integer num, View view) {
        invoke(num.intValue(), view);
        return Unit.INSTANCE;
    }

    public final void invoke(int position, View view) {
        CheckBox checkBox = (CheckBox) this.host._$_findCachedViewById(R.id.checkbox);
        if (!checkBox.isChecked()) {
            this.host.showNotAgreeTip();
        } else {
            // Forwards the original view to the clickListener of the item at the same position in
            // quickAuthAdapter.items, so the position must be a valid index into that list.
            this.host.quickAuthAdapter.items.get(position).clickListener.onClick(view);
        }
    }
}
