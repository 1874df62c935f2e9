/*
 * Second centered dialog, built from dialog_wechat_task_2, with the same close and confirm
 * controls and the same listener type as WechatTaskDialog. SecondDialogClickListener handles the
 * clicks. Views are found through a SparseArray cache that is filled on first lookup and emptied
 * in onDestroyView.
 */
package app.account.bind;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import allfuture.profile.dialog.CenteredDialogFragment;

public final class WechatTaskSecondDialog extends CenteredDialogFragment {
    public static final SecondDialogCompanion Companion = new SecondDialogCompanion(null);
    /**
     * May be null, in which case the click handler just dismisses the dialog without reporting
     * cancel or confirm.
     */
    public WechatTaskDialog.OnTaskDialogListener listener;
    public SparseArray viewCache;

    public static final class SecondDialogCompanion {
        public SecondDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        SparseArray sparseArray = this.viewCache;
        View view = (View) sparseArray.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        // A null result from findViewById is cached too, but a null entry reads as a miss, so the
        // view is searched for again on the next call.
        View findViewById = root.findViewById(id);
        sparseArray.put(id, findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_wechat_task_2;
    }

    @Override
    public void initViews() {
        ((ImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.icon_close)).setOnClickListener(new SecondDialogClickListener(0, this));
        ((FrameLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.view_confirm)).setOnClickListener(new SecondDialogClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }
}
