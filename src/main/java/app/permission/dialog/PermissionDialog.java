/*
 * A modal dialog that inflates dialog_permission, shows a title and content text, and wires its
 * reject and accept views to ButtonClickListener with types 0 and 1. Back presses and outside
 * touches do not close it, so it closes through those two buttons, each of which dismisses it.
 */
package app.permission.dialog;

import android.content.Context;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends AppCompatDialog {
    public PermissionDialog(Context context) {
        super(context, R.style.Theme_DLS_DialogCancleable);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        title = "";
        content = "";
        // The text views are filled only here, from the fields' values during construction, so
        // assigning title or content later does not change what is shown.
        TextView titleView = (TextView) findViewById(R$id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
        titleView.setText(this.title);
        TextView contentView = (TextView) findViewById(R$id.tv_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "tv_content");
        contentView.setText(this.content);
        ((TextView) findViewById(R$id.tv_reject)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView) findViewById(R$id.tv_accept)).setOnClickListener(new ButtonClickListener(1, this));
    }

    public String title;

    public String content;

    /**
     * Optional; accept calls onAccept only when this is set, and reject never calls it.
     */
    public Listener listener;

    public interface Listener {
        void onAccept();
    }
}
