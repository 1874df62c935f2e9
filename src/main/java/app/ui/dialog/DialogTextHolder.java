/*
 * A DialogViewHolder subclass that adds a single TextView field for a row.
 */
package app.ui.dialog;

import android.widget.TextView;

import ui.dialog.list.DialogViewHolder;

public class DialogTextHolder extends DialogViewHolder {
    public TextView textView;
}
