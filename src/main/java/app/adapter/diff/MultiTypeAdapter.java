package app.adapter.diff;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections (items) one after another in one list. A change in a section refreshes the
 * whole list.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<BaseItemAdapter> items = new ArrayList<>();
    /** Every section ever added, so that a view type keeps its section after removals. */
    private final List<BaseItemAdapter> owners = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver sectionObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public void addAdapter(BaseItemAdapter adapter) {
        addAdapter(adapter, items.size());
    }

    public void addAdapter(BaseItemAdapter adapter, int index) {
        items.add(index, adapter);
        if (!owners.contains(adapter)) {
            owners.add(adapter);
        }
        adapter.registerAdapterDataObserver(sectionObserver);
        notifyDataSetChanged();
    }

    public void removeAdapterAndNotify(int index) {
        BaseItemAdapter adapter = items.remove(index);
        adapter.unregisterAdapterDataObserver(sectionObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseItemAdapter adapter : items) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (BaseItemAdapter adapter : items) {
            int count = adapter.getItemCount();
            if (position < count) {
                return BaseItemAdapter.packItemType(owners.indexOf(adapter), adapter.getItemViewType(position));
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return owners.get(BaseItemAdapter.getOwner(viewType))
                .onCreateViewHolder(parent, BaseItemAdapter.getItemType(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (BaseItemAdapter adapter : items) {
            int count = adapter.getItemCount();
            if (position < count) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= count;
        }
    }
}
