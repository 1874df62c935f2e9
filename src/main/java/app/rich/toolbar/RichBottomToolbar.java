/*
 * Bottom editing toolbar made of a horizontal RecyclerView of style and media icons plus a
 * dismissible tips row. The menu keys come from the static styleMap. MenuAdapter and
 * MenuItemClickListener read and change this view's public state (menu list, selected style key,
 * enabled flag) and call back through the Kotlin function fields that callers set. Style taps end
 * up in styleKey and bottomStyleClickListener, while IMAGE, VIDEO, TAG and PARTITION taps go to
 * their own listeners. Setters only store values, and nothing is redrawn until the adapter
 * rebinds.
 */
package app.rich.toolbar;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.adapter.diff.BaseItemAdapter;
import app.model2.BaseModel;
import app.richeditor.model.TextStyle;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RichBottomToolbar extends LinearLayout {

    /**
     * Maps each menu key to its text size, color and icon drawables. It is built once when the
     * class loads and is also read by MenuAdapter at each bind.
     */
    public static final Map<String, TextStyle> styleMap;
    /**
     * Keys shown as menu rows, in display order; the constructor fills it from styleMap.
     */
    public List<String> menuList = new ArrayList<>();
    /**
     * Selected style key. It is null until the first style tap and becomes "CONTENT" when the
     * selected style is tapped again.
     */
    public String styleKey;
    /**
     * Copied by MenuAdapter into each icon's enabled state; it stays false until
     * setEditorBottomEnabled(true) is called.
     */
    public boolean editorEnabled;
    /**
     * Called with the tapped view and its key before any key-specific handling.
     */
    public Function2<? super View, ? super String, Unit> itemClick;

    /**
     * Receives the new styleKey after each style tap.
     */
    public Function1<? super String, Unit> bottomStyleClickListener;
    public Function1<? super View, Unit> bottomStyleImageClickListener;
    public Function1<? super View, Unit> bottomStyleTagClickListener;
    public Function1<? super View, Unit> bottomStyleVideoClickListener;
    public Function1<? super View, Unit> bottomChosePartitionClickListener;

    public BaseItemAdapter<MenuViewHolder> menuAdapter;
    public static final RichBottomToolbar.ToolbarCompanion Companion = new RichBottomToolbar.ToolbarCompanion(null);

    static {
        // Seven entries. MapsKt.mapOf keeps their order, which becomes the menu's left-to-right
        // order: H1, H2, REFER, OL, UL, IMAGE, VIDEO.
        kotlin.Pair[] pairs = new kotlin.Pair[7];
        pairs[0] = new kotlin.Pair<>("H1", new TextStyle(18.0F, R.color.text_1A, 1,
                R.drawable.selector_posting_btn_h1, R.drawable.post_h1_selected));
        pairs[1] = new kotlin.Pair<>("H2", new TextStyle(16.0F, R.color.text_1A, 1,
                R.drawable.selector_posting_btn_h2, R.drawable.post_h2_selected));
        pairs[2] = new kotlin.Pair<>("REFER", new TextStyle(15.0F, R.color.text_6D, 0,
                R.drawable.selector_posting_btn_quote, R.drawable.post_quote_selected));
        pairs[3] = new kotlin.Pair<>("OL", new TextStyle(15.0F, R.color.color_1E1E1E, 0,
                R.drawable.selector_posting_btn_ordered_list, R.drawable.post_ordered_list_selected));
        pairs[4] = new kotlin.Pair<>("UL", new TextStyle(15.0F, R.color.color_1E1E1E, 0,
                R.drawable.selector_posting_btn_unordered_list, R.drawable.post_unordered_list_selected));
        pairs[5] = new kotlin.Pair<>("IMAGE", new TextStyle(17.0F, R.color.text_9, 0,
                R.drawable.selector_posting_btn_image, R.drawable.selector_posting_btn_image));
        pairs[6] = new kotlin.Pair<>("VIDEO", new TextStyle(17.0F, R.color.text_9, 0,
                R.drawable.selector_posting_btn_video, R.drawable.selector_posting_btn_video));
        styleMap = MapsKt.mapOf(pairs);
    }

    public RichBottomToolbar(Context context) {
        super(context, null);

        // Inflates rich_bottom_layout into this view, so rv_bottom, im_close and the tips views
        // are all found on this toolbar.
        inflate(context, R.layout.rich_bottom_layout, this);
        View bottomView = this.findViewById(R.id.rv_bottom);
        Intrinsics.checkNotNullExpressionValue(bottomView, "findViewById(R.id.rv_bottom)");
        RecyclerView recyclerView = (RecyclerView) bottomView;
        this.menuList.clear();
        // The menu starts with every styleMap key, so TAG and PARTITION rows appear only if a
        // caller supplies them through setMenuList.
        this.menuList.addAll(styleMap.keySet());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is both kept in menuAdapter and set on the list.
        recyclerView.setAdapter(this.menuAdapter = new MenuAdapter(this));
        ((ImageView) this.findViewById(R.id.im_close)).setOnClickListener(new TipsCloseListener(this));
    }


    public final List<String> getMenuList() {
        return this.menuList;
    }

    /**
     * Replaces the list the adapter reads and rejects null. The adapter is not notified here, so
     * rows change on the next rebind.
     */
    public final void setMenuList(List<String> menuList) {
        Intrinsics.checkNotNullParameter(menuList, "<set-?>");
        this.menuList = menuList;
    }


    public final String getStyleKey() {
        return this.styleKey;
    }

    /**
     * Stored without a rebind; MenuItemClickListener follows its own call with
     * notifyDataSetChanged.
     */
    public final void setStyleKey(String styleKey) {
        this.styleKey = styleKey;
    }


    /**
     * Rows already bound keep their old enabled state until they are rebound.
     */
    public final void setEditorBottomEnabled(boolean enabled) {
        this.editorEnabled = enabled;
    }


    public final Function2<View, String, Unit> getItemClick() {
        // The cast drops the wildcard bounds so MenuItemClickListener can invoke the callback with
        // a View and a String; the same holds for the listener getters below.
        return (Function2) this.itemClick;
    }

    public final void setItemClick(Function2<? super View, ? super String, Unit> itemClick) {
        this.itemClick = itemClick;
    }


    public final Function1<String, Unit> getBottomStyleClickListener() {
        return (Function1) this.bottomStyleClickListener;
    }

    public final void setBottomStyleClickListener(Function1<? super String, Unit> listener) {
        this.bottomStyleClickListener = listener;
    }

    public final Function1<View, Unit> getBottomStyleImageClickListener() {
        return (Function1) this.bottomStyleImageClickListener;
    }

    public final void setBottomStyleImageClickListener(Function1<? super View, Unit> listener) {
        this.bottomStyleImageClickListener = listener;
    }

    public final Function1<View, Unit> getBottomStyleTagClickListener() {
        return (Function1) this.bottomStyleTagClickListener;
    }

    public final void setBottomStyleTagClickListener(Function1<? super View, Unit> listener) {
        this.bottomStyleTagClickListener = listener;
    }

    public final Function1<View, Unit> getBottomStyleVideoClickListener() {
        return (Function1) this.bottomStyleVideoClickListener;
    }

    public final void setBottomStyleVideoClickListener(Function1<? super View, Unit> listener) {
        this.bottomStyleVideoClickListener = listener;
    }

    public final Function1<View, Unit> getBottomChosePartitionClickListener() {
        return (Function1) this.bottomChosePartitionClickListener;
    }

    public final void setBottomChosePartitionClickListener(Function1<? super View, Unit> listener) {
        this.bottomChosePartitionClickListener = listener;
    }

    public final void setRichConfig(BaseModel richConfig) {
        Intrinsics.checkNotNullParameter(richConfig, "richConfig");
        throw null;
    }

    /**
     * With a partition name, the tips row shows the partition tips string formatted with that name
     * as its single argument. With null it falls back to the plain tips string.
     */
    public final void setTipsText(String partition) {
        TextView tips = findViewById(R.id.tv_tips_text);
        if (partition != null) {
            Intrinsics.checkNotNullExpressionValue(tips, "tips");
            String str = ResourceUtils.getString(R.string.post_edit_tips_partition_text);
            Intrinsics.checkNotNullExpressionValue(str, "ResUtils.getString(R.str…edit_tips_partition_text)");
            String partitionText = String.format(str, Arrays.copyOf(new Object[]{partition}, 1));
            Intrinsics.checkNotNullExpressionValue(partitionText, "java.lang.String.format(format, *args)");
            tips.setText(partitionText);
        } else {
            Utils.checkAndSetText(tips, "tips", R.string.post_edit_tips_text);
        }
    }

    public static final class ToolbarCompanion {
        public ToolbarCompanion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Row holder for the menu. containerView is the inflated row, and MenuAdapter creates
     * viewCache on the first bind.
     */
    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        // views already looked up in containerView, keyed by id
        public SparseArray viewCache;
        public final View containerView;

        public MenuViewHolder(View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            this.containerView = containerView;
        }
    }

}
