/*
 * Runs the ItemAction stored at the clicked position in the dialog's itemActions, then dismisses
 * the dialog. The position is valid only because itemActions follows the adapter's row order.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击：执行对应动作后关闭对话框
 */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final ListDialog dialog;

    public DialogItemClickListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        this.dialog.itemActions.get(pos).onSelected();

        this.dialog.dismiss();
    }
}
