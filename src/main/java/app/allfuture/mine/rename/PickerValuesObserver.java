/*
 * Stores each list emitted by the view model's pickerValues into the fragment, replacing the
 * previous one; BirthdayClickListener passes it to the birthday picker.
 */
package app.allfuture.mine.rename;

import java.util.List;

import androidx.lifecycle.Observer;

public final class PickerValuesObserver<T> implements Observer {
    public final InformationEditFragment fragment;

    @Override
    public void onChanged(Object value) {
        List values = (List) value;

        this.fragment.pickerValues = values;
    }

    public PickerValuesObserver(InformationEditFragment fragment) {
        this.fragment = fragment;
    }
}
