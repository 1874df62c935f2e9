/*
 * Turns an emitted list of numbers into text labels for GuessPopupFragment's coin options and
 * redraws the fragment.
 */
package app.future.guess.popup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collection.CollectionUtils;

import androidx.lifecycle.Observer;

public final class OptionsObserver implements Observer {
    public final GuessPopupFragment fragment;

    public OptionsObserver(GuessPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // intValue truncates, so [10, 50.5] becomes "10" and "50". The size passed to ArrayList
        // only sets its initial capacity. The options are assigned before refreshViews so that the
        // redraw uses them.
        Iterable values = (List) data;
        GuessPopupFragment popupFragment = this.fragment;
        ArrayList<String> options = new ArrayList<>(CollectionUtils.sizeOrDefault(values, 10));
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            Number value = (Number) iterator.next();
            options.add(String.valueOf(value.intValue()));
        }

        popupFragment.coinOptions = options;
        this.fragment.refreshViews();
    }
}
