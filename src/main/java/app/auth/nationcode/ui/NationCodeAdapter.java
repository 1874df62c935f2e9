/*
 * RecyclerView adapter over nation code rows; itemClickListener starts null and is assigned by
 * NationCodeLoader after construction.
 */
package app.auth.nationcode.ui;

import app.auth.nationcode.item.NationCodeItem;
import app.recycler.adapter.ItemTypeAdapter;

import java.util.List;

public class NationCodeAdapter extends ItemTypeAdapter<NationCodeItem> {

    public ItemClickListener itemClickListener = null;

    public interface ItemClickListener {}

    public NationCodeAdapter(List<NationCodeItem> itemList) {
        super(itemList);

    }

}
