package app.adapter.diff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section of one row: the view inflated from layoutId for the given list, built once and shown
 * as is (subclasses fill it in their constructor).
 */
public class CommentListAdapter extends BaseItemAdapter<RecyclerView.ViewHolder> {
    public final View view;
    public boolean showDivider = true;
    public boolean hasBeenMeasured = true;

    public CommentListAdapter(RecyclerView recyclerView, int layoutId) {
        view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
