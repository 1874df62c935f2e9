/*
 * Holds the row view and its context; DialogListAdapter.getView fills in both.
 */
package ui.dialog.list;

import android.content.Context;
import android.view.View;

// Dialog的List，每一项继承此抽象类
public abstract class DialogViewHolder {

    public Context context;

    public View itemView;
}
