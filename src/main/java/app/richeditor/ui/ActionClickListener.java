/*
 * Forwards a view click to the adapter's onClickCallback. It reads the field at click time and
 * does nothing when the field is null, as it is when the adapter was built with bit 16 of
 * defaultsMask set.
 */
package app.richeditor.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final PostRichEditorAdapter host;

    public ActionClickListener(PostRichEditorAdapter richEditorAdapter) {
        this.host = richEditorAdapter;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> function0 = this.host.onClickCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
