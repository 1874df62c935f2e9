/*
 * Callbacks for a change in one tag's selection and for the full selected set.
 */
package ui.flow.layout;

import android.view.View;

import java.util.Set;

public interface TagListener {

    void onItemSelected(int position, View view);

    void onItemDeselected(int position, View view);

    void onSelectionChanged(Set<Integer> selectedPositions);
}
