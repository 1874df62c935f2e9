/*
 * Click listener for a NodeSearchAdapter entry. The position fixed at construction goes to the
 * adapter's item callback, which is read when the click happens, so a callback set later still
 * receives the click.
 */
package app.city.search.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SectionHeaderClickListener implements View.OnClickListener {
    public final NodeSearchAdapter owner;
    public final int position;

    public SectionHeaderClickListener(NodeSearchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Function1 function1 = owner.getOnItemClick();
        if (function1 != null) {
            function1.invoke(this.position);
        }
    }
}
