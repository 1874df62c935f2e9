package app.auth.nationcode.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The text-selection menu of a NoSelectionEditText: it is never created, so no copy, cut or paste
 * menu opens over the field.
 */
public final class SelectionActionModeCallback implements ActionMode.Callback {
    public final NoSelectionEditText editText;

    public SelectionActionModeCallback(NoSelectionEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
