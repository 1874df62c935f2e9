/*
 * Gives DialogListAdapter a DialogItemProvider that holds the owning ListDialog and adds no other
 * behavior.
 */
package app.ui.dialog;

import ui.dialog.list.DialogItemProvider;

/**
 * 列表适配器的回调，持有对话框
 */
public class DialogItemCallbackHolder implements DialogItemProvider {

    public final ListDialog dialog;

    public DialogItemCallbackHolder(ListDialog dialog) {
        this.dialog = dialog;
    }
}
