package app.future.view;

import android.view.View;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

public final class InDevelopingClickListener implements View.OnClickListener {

    /**
     * One shared instance serves every view, since onClick reads no fields.
     */
    public static final InDevelopingClickListener instance = new InDevelopingClickListener();

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        AppUtils2.showFormattedToast(R.string.in_developing);
    }
}
