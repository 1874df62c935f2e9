package app.home.feed.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartanex.future.marble.R;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.scene.model.ActivityInfo;

import java.util.List;

/**
 * One activity of an hour in the whole-scene timeline (ActivityItemProvider's nested list): its
 * title and its channel's name.
 */
public final class ActivityEntryProvider extends RecyclerBaseAdapter<List<?>> {

    @Override
    protected boolean isForViewType(@NonNull List<?> items, int position) {
        return items.get(position) instanceof ActivityInfo;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<?> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ActivityInfo activity = (ActivityInfo) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(activity.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_tag)).setText(activity.getCommonTagName());
    }
}
