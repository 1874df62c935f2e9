/*
 * Click listener that runs the onClearCallback function stored on an AgeFilterAdapter owner. Kinds
 * 0 and 1 do exactly the same, and any other kind throws a NullPointerException. The callback is
 * read on each click, so it must be assigned before the first click, or an
 * UninitializedPropertyAccessException naming showDateDialog is raised.
 */
package unnamed;

import android.view.View;

import app.filter.dialog.adapter.AgeFilterAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be an AgeFilterAdapter. The cast happens on every click.
     */
    public final Object owner;

    public DatePickerClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Function0<Unit> showDateDialog = ((AgeFilterAdapter) this.owner).onClearCallback;
                if (showDateDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("showDateDialog");
                    throw null;
                }
                showDateDialog.invoke();
            } else {
                throw null;
            }
        } else {
            Function0<Unit> showDateDialog = ((AgeFilterAdapter) this.owner).onClearCallback;
            if (showDateDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("showDateDialog");
                throw null;
            }
            showDateDialog.invoke();
        }
    }
}
