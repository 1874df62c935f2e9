/*
 * Click listener that flips the host fragment's agreement checkbox, so a view other than the box
 * itself can toggle it.
 */
package app.auth.bind;

import android.view.View;
import android.widget.CheckBox;

import com.gartanex.future.marble.R;

public final class CheckBoxToggleClick implements View.OnClickListener {
    public final PhoneInputFragment host;

    public CheckBoxToggleClick(PhoneInputFragment phoneInputFragment) {
        this.host = phoneInputFragment;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) this.host._$_findCachedViewById(R.id.checkbox);
        CheckBox checkBox2 = (CheckBox) this.host._$_findCachedViewById(R.id.checkbox);
        // Both lookups use the same id, so the box is set to the opposite of its current checked
        // state.
        checkBox.setChecked(!checkBox2.isChecked());
    }
}
