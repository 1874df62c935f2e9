/*
 * Feeds a list of items to a dialog's ListView and renders each one as a single text row from a
 * shared layout. getView inflates a row when none is recycled, wraps it in a DialogTextHolder
 * stored as the view's tag, and then on every call sets the row's text and color from a Pair item.
 * The view type count comes from the provider, which must be a DialogItemCallbackHolder. Each
 * holder that getView returns is also kept in viewHolders.
 */
package ui.dialog.list;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import app.ui.dialog.DialogItemCallbackHolder;
import app.ui.dialog.DialogTextHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DialogListAdapter<T> extends BaseAdapter {

    public final List<T> items;

    public final LayoutInflater inflater;

    public final DialogItemProvider typeProvider;

    public Set<DialogViewHolder> viewHolders;

    public final Map<Class<?>, Integer> viewTypeMap;

    public DialogListAdapter(Context context, List<T> items, DialogItemProvider typeProvider) {
        this.items = items;
        this.typeProvider = typeProvider;
        this.inflater = LayoutInflater.from(context);

        // typeProvider must already be assigned here, because getViewTypeCount reads through it;
        // the count only sizes the map.
        viewTypeMap = new HashMap<>(getViewTypeCount());
        viewHolders = new HashSet<>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end returns null instead of throwing, but a negative position still
        // reaches List.get.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Throws ClassCastException unless the provider is a DialogItemCallbackHolder; the count
        // is the size of its dialog's items.
        return ((DialogItemCallbackHolder) typeProvider).dialog.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (getViewTypeCount() == 1) {
            return 0;
        }

        // 所有项都使用DialogTextHolder
        Class<?> clz = DialogTextHolder.class;
        if (viewTypeMap.containsKey(clz)) {
            return viewTypeMap.get(clz);
        }

        // 如果view type不足，就返回0
        int viewType = viewTypeMap.size();
        if (viewType < getViewTypeCount()) {
            viewTypeMap.put(clz, viewType);
            return viewType;
        }

        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogViewHolder viewHolder = null;
        if (convertView == null) {
            try {
                viewHolder = DialogTextHolder.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.itemView = inflater.inflate(R.layout.nim_custom_dialog_list_item, null);
            DialogTextHolder textHolder = (DialogTextHolder) viewHolder;
            textHolder.textView = (TextView) textHolder.itemView.findViewById(R.id.custom_dialog_text_view);
            View itemView = viewHolder.itemView;
            itemView.setTag(viewHolder);
            viewHolder.context = itemView.getContext();

            convertView = itemView;
        }

        // A recycled view arrives here carrying the holder that was set as its tag when it was
        // inflated.
        viewHolder = (DialogViewHolder) convertView.getTag();
        if (viewHolder == null) {
            throw new NullPointerException();
        }
        try {
            T item = getItem(position);
            DialogTextHolder textHolder = (DialogTextHolder) viewHolder;
            // Only Pair items are drawn: first is the text and second is a color resource id. A
            // RuntimeException from a mismatched pair is swallowed, and the row keeps whatever it
            // last showed.
            if (item instanceof Pair) {
                Pair pair = (Pair) item;
                textHolder.textView.setText((CharSequence) pair.first);
                textHolder.textView.setTextColor(textHolder.context.getResources().getColor((Integer) pair.second));
            }
        } catch (RuntimeException e) {
        }

        // 缓存所有viewHolder
        viewHolders.add(viewHolder);

        return convertView;
    }
}
