/*
 * Loading placeholder that inflates listview_loading without a parent and adds it stretched to
 * fill this LinearLayout. The inflated root must be a LinearLayout or the cast throws.
 */
package app.ui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gartanex.future.marble.R;

public class ListLoadingView extends LinearLayout {

    public LinearLayout loadingView;

    public ListLoadingView(Context context) {
        super(context);
        loadingView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.listview_loading, null);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
