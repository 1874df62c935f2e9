package app.adapter.diff;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that can be one section of a MultiTypeAdapter. Inside it, view types are
 * packed with the section's owner; getItemType gives back the type the section itself returned.
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static int getItemType(int viewType) {
        return (short) (viewType & 0xFFFF);
    }

    static int packItemType(int owner, int itemType) {
        return (owner << 16) | (itemType & 0xFFFF);
    }

    static int getOwner(int viewType) {
        return viewType >>> 16;
    }
}
