/*
 * Connects editor change events to a RichTextEditorPanel. Content and title changes both go to
 * onChange, which only inspects the panel's callback. applyStyle stores a style key on the panel's
 * bottom toolbar, enables the editor there only for type 0, and refreshes the toolbar's menu.
 */
package app.richtext.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.RichTextEditorPanel;

import app.rich.callback.ChangeCallback;
import app.rich.toolbar.RichBottomToolbar;

import kotlin.jvm.internal.Intrinsics;

public class EditorPanelBridge implements ChangeCallback {

    public final RichTextEditorPanel panel;

    public EditorPanelBridge(RichTextEditorPanel richTextEditorPanel) {
        this.panel = richTextEditorPanel;
    }

    public void onChange(boolean nonEmpty) {
        RichTextEditorPanel.EditorCallback editorCallback = this.panel.callback;
        if (editorCallback != null && (RichTextEditorPanel.EditorCallback) editorCallback == null) {
            throw null;
        }
    }

    public void onContentChanged(boolean nonEmpty) {
        onChange(nonEmpty);
    }

    public void onTitleChanged(boolean nonEmpty) {
        onChange(nonEmpty);
    }

    /**
     * The first argument is not used, and a panel without a bottom bar makes this method throw.
     */
    public void applyStyle(int i, int type, String styleKey) {
        RichBottomToolbar bottomToolbar = this.panel.bottomBar;
        if (bottomToolbar != null) {

            Intrinsics.checkNotNullParameter(styleKey, "styleKey");
            bottomToolbar.styleKey = styleKey;
            // Any type other than 0 disables the editor; the menu adapter is then redrawn to
            // match.
            bottomToolbar.editorEnabled = type == 0;
            RecyclerView.Adapter<?> menuAdapter = bottomToolbar.menuAdapter;
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            return;
        }
        throw null;
    }
}
