/*
 * Centered dialog built from dialog_wechat_task_1, with a close icon and a confirm area. initViews
 * wires both to WechatTaskDialogClickListener, which reports to the listener field and then
 * dismisses the dialog. View lookups go through a per-dialog SparseArray cache, which
 * onDestroyView empties.
 */
package app.account.bind;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import allfuture.profile.dialog.CenteredDialogFragment;

public final class WechatTaskDialog extends CenteredDialogFragment {
    public static final WechatTaskDialogCompanion Companion = new WechatTaskDialogCompanion(null);

    public interface OnTaskDialogListener {
        void onCancel();

        void onConfirm();
    }

    public static final class WechatTaskDialogCompanion {
        public WechatTaskDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
    /**
     * Assigned by the caller and may stay null, in which case clicks only dismiss the dialog.
     */
    public OnTaskDialogListener listener;
    public SparseArray viewCache;

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        SparseArray sparseArray = this.viewCache;
        View view = (View) sparseArray.get(id);
        if (view != null) {
            return view;
        }
        // Before the view exists, or after it is gone, getView is null and null is returned
        // without caching anything.
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        sparseArray.put(id, findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_wechat_task_1;
    }

    @Override
    public void initViews() {
        ((ImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.icon_close)).setOnClickListener(new WechatTaskDialogClickListener(0, this));
        ((FrameLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.view_confirm)).setOnClickListener(new WechatTaskDialogClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is
            // looked up afresh instead of returning stale views.
            sparseArray.clear();
        }
    }
}
