package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gartanex.future.marble.R;

import butterknife.ButterKnife;

/**
 * The licence dialog: the CommonDialogFragment arguments intent_param_1..5, and intent_param_6 the
 * string resource of the licence text, whose links open from the dialog. The close icon cancels.
 */
public class LicenseDialogFragment extends DialogFragment {

    public interface LicenseDialogListener {
        void onConfirm();

        void onCancel();

        default void onDismiss() {
        }
    }

    public interface Callback extends LicenseDialogListener {
    }

    public TextView title;
    public TextView desc;
    public TextView btnCancel;
    public TextView btnConfirm;
    public ImageView iconClose;

    public LicenseDialogListener listener;

    public void setCallback(LicenseDialogListener callback) {
        this.listener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setCancelable(args.getBoolean("intent_param_5", false));
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.all_future_dialog_license, container, false);
        ButterKnife.bind(this, view);
        title.setText(args.getString("intent_param_1"));
        int textRes = args.getInt("intent_param_6", 0);
        if (textRes != 0) {
            desc.setText(Html.fromHtml(getString(textRes)));
            desc.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            desc.setText(args.getString("intent_param_2"));
        }
        if (args.getString("intent_param_3") != null) {
            btnCancel.setText(args.getString("intent_param_3"));
        }
        if (args.getString("intent_param_4") != null) {
            btnConfirm.setText(args.getString("intent_param_4"));
        }
        return view;
    }

    public void onViewClicked(View view) {
        if (listener != null) {
            if (view.getId() == R.id.btn_confirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
