/*
 * Shows a list of text items, each tied to an ItemAction, in an AlertDialog with an optional title
 * and title button. Callers add items with addItem and set the title before showing. onCreate
 * inflates the layout, applies the stored title state and binds the adapter.
 * DialogItemClickListener then runs the chosen item's action and dismisses the dialog. The items
 * and itemActions lists grow in step, so a row's position indexes both, and show does nothing
 * while no item has been added.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import java.util.LinkedList;
import java.util.List;

import app.util.ResourceUtils;
import ui.dialog.list.DialogListAdapter;

/**
 * 带标题的列表弹出对话框。
 */
public class ListDialog extends AlertDialog {
    public Context context;
    public ListView listView;
    //标题View
    public View titleView;
    //标题上的文字
    public TextView titleText;
    //标题上的按钮
    public ImageButton titleButton;
    /**
     * addItem keeps this equal to items.size(). show and onCreate test this count rather than the
     * list itself.
     */
    public int itemCount = 0;
    public boolean titleVisible = false;
    public boolean titleButtonVisible = false;
    public String titleString;
    public View.OnClickListener titleButtonListener = null;

    // item元素的列表，每一个pair包含了内容和这个内容所对应的文字颜色
    public List<Pair<String, Integer>> items = new LinkedList<>();

    public List<ItemAction> itemActions = new LinkedList<>();

    /**
     * This color is recorded with each item added afterwards. Changing it does not recolor items
     * that were already added.
     */
    public int itemColor = 0xff333333;

    public BaseAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;

    public ListDialog(Context context) {
        super(context, 0);
        this.context = context;
        // The adapter is built once, over the items list. show and onCreate call
        // notifyDataSetChanged on it before binding it to the list view.
        this.adapter = new DialogListAdapter<>(context, this.items, new DialogItemCallbackHolder(this));
        this.itemClickListener = new DialogItemClickListener(this);
    }

    /**
     * Appends to items and itemActions together, so index i in both lists refers to the same row.
     * Duplicate names are kept as separate rows.
     */
    public void addItem(String name, ItemAction cb) {
        int color = itemColor;
        this.items.add(new Pair<>(name, color));
        this.itemActions.add(cb);
        this.itemCount = this.items.size();
    }

    /**
     * The flag is stored even before the views exist, and onCreate reapplies it once titleView is
     * found.
     */
    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;

        if (this.titleView != null) {
            this.titleView.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
        }
    }

    //region AlertDialog methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nim_easy_alert_dialog_with_listview);
        LinearLayout container = findViewById(R.id.easy_alert_dialog_layout);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The container is 85% of the screen width, truncated to whole pixels. For example, a 1080
        // px screen gives 918 px.
        params.width = (int) (ResourceUtils.getScreenWidth() * 0.85f);
        container.setLayoutParams(params);

        //title view
        this.titleView = findViewById(R.id.easy_dialog_title_view);
        if (this.titleView != null) {
            this.setTitleVisible(this.titleVisible);
        }

        //title string
        this.titleText = findViewById(R.id.easy_dialog_title_text_view);
        if (this.titleText != null) {
            // Once the title text view exists, visibility is recomputed from titleString,
            // overriding any earlier setTitleVisible call. A null or empty titleString hides the
            // title.
            this.titleVisible = !TextUtils.isEmpty(titleString);
            setTitleVisible(this.titleVisible);
            if (this.titleVisible && this.titleText != null) {
                this.titleText.setText(titleString);
            }
        }

        //title button
        this.titleButton = findViewById(R.id.easy_dialog_title_button);
        // titleButtonVisible and titleButtonListener are read only here, so they must be set
        // before the dialog is first created.
        if (this.titleButton != null) {
            this.titleButton.setVisibility(this.titleButtonVisible ? View.VISIBLE : View.GONE);
            this.titleButtonListener = titleButtonListener;
            if (titleButtonListener != null && titleButton != null) {
                titleButton.setOnClickListener(titleButtonListener);
            }
        }

        //list content
        listView = findViewById(R.id.easy_dialog_list_view);
        // With no items the adapter is not attached here, and show already returns early in that
        // case.
        if (this.itemCount > 0) {
            this.adapter.notifyDataSetChanged();
            if (this.listView != null) {
                this.listView.setAdapter(this.adapter);
                this.listView.setOnItemClickListener(this.itemClickListener);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource into titleString and derives visibility from it. Before onCreate,
        // titleText is still null, so onCreate applies the text later from titleString.
        this.titleVisible = !TextUtils.isEmpty(this.titleString = context.getString(titleId));
        this.setTitleVisible(this.titleVisible);
        if (this.titleVisible && this.titleText != null) {
            this.titleText.setText(this.titleString);
        }
    }

    @Override
    public void show() {
        // With no items the dialog is simply not shown, and no error is raised.
        if (this.itemCount <= 0) {
            return;
        }

        // Rebinding on every show lets items added after an earlier show appear. On the first show
        // listView is still null, because Dialog.show runs onCreate inside super.show, and
        // onCreate does the binding then.
        adapter.notifyDataSetChanged();
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this.itemClickListener);
        }
        super.show();
    }
    //endregion

    public interface ItemAction {
        /**
         * Runs once for each click on its row, just before the dialog is dismissed.
         */
        void onSelected();
    }
}
