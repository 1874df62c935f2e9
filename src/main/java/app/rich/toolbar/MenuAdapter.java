/*
 * Feeds the toolbar's horizontal style menu with one row per key in the toolbar's menu list, each
 * row showing that key's TextStyle icon. The adapter holds no data of its own. At every bind it
 * reads the toolbar's list, selected style key and enabled flag, so changes to them show up only
 * when rows are rebound. Taps go to a MenuItemClickListener built at each bind with the row's key.
 */
package app.rich.toolbar;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartanex.future.marble.R;

import app.adapter.diff.BaseItemAdapter;
import app.richeditor.model.TextStyle;
import app.rich.toolbar.RichBottomToolbar.MenuViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MenuAdapter extends BaseItemAdapter<MenuViewHolder> {
    public final RichBottomToolbar toolbar;

    public MenuAdapter(RichBottomToolbar toolbar) {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public int getItemCount(){
        // Counts the toolbar's current list at each call, so a list swapped in with setMenuList is
        // counted from the next layout pass.
        return toolbar.getMenuList().size();
    }
    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position){
        Intrinsics.checkNotNullParameter(holder,"holder");
        // valueRef.element holds this row's key, and the click listener reads the key back from there.
        final Ref.ObjectRef valueRef = new Ref.ObjectRef();
        valueRef.element = toolbar.getMenuList().get(position);
        // A key with no styleMap entry gives a null style, and the row is then left without an
        // icon, enabled state or click listener.
        TextStyle style = RichBottomToolbar.styleMap.get(valueRef.element);

        if(style != null){
            // the icon view is looked up once and then taken from the holder's cache
            int iconId = R.id.im_icon;
            if (holder.viewCache == null) {
                holder.viewCache = new SparseArray<>();
            }
            View iconView = null;
            View cachedView = (View) holder.viewCache.get(iconId);
            // On a miss the icon is found under containerView and stored, so later binds of the
            // same holder skip findViewById.
            if (cachedView == null) {
                View containerView = holder.containerView;
                if (containerView != null) {
                    iconView = containerView.findViewById(iconId);
                    holder.viewCache.put(iconId, iconView);
                }
            } else {
                iconView = cachedView;
            }
            ImageView icon = (ImageView) iconView;
            // Example: with styleKey "H2", the H2 row shows its selected drawable and every other
            // row its normal one. While styleKey is null, as after construction, no row shows as
            // selected.
            icon.setImageResource(Intrinsics.areEqual(toolbar.getStyleKey(), valueRef.element) ? style.selectedButtonBackground : style.buttonBackground);
            Intrinsics.checkNotNullExpressionValue(icon, "it");

            // Disabled icons, as on a new toolbar whose editorEnabled starts false, do not fire
            // the click listener set below.
            icon.setEnabled(toolbar.editorEnabled);
            icon.setOnClickListener(new MenuItemClickListener(this, holder, valueRef, style));
        }
    }

    @Override
    public RichBottomToolbar.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        View rootView = LayoutInflater.from(toolbar.getContext()).inflate(R.layout.editor_bottom_pop_layout,parent,false);
        Intrinsics.checkNotNullExpressionValue(rootView,"LayoutInflater.from(cont\u2026pop_layout, parent,false)");

        RichBottomToolbar.MenuViewHolder holder = new RichBottomToolbar.MenuViewHolder(rootView);
        return holder;
    }


}
