/*
 * Shows a row of tags from the caller's list, drawing each name in bold when the tag reports
 * itself selected and in normal weight otherwise. onCreateViewHolder inflates the tag layout, and
 * the nested ViewHolder finds the name view once. onBindViewHolder reads name and selection from
 * the list at bind time.
 */
package app.game.describe;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.feed.dto.TagItem;
import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final public class TagListAdapter extends RecyclerView.Adapter {

    public final List<TagItem> tags;

    public Integer selectedPosition;


    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderE = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(holderE, "holder");
        holderE.tagName.setText(tags.get(position).getName());

        // Both branches set the typeface, so a recycled row never keeps a bold style from a
        // previously selected tag.
        if (tags.get(position).isSelected()) {
            holderE.tagName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holderE.tagName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_future_game_tag, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        return new ViewHolder(itemView);
    }

    public TagListAdapter(@NotNull List<? extends TagItem> tagList) {
        super();
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        // The given list is stored by reference; selection changes made on its items show only
        // once rows are bound again.
        this.tags = (List<TagItem>) tagList;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tagName;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tagName = (TextView) itemView.findViewById(R$id.text_tag_name);
            Intrinsics.checkNotNullExpressionValue(tagName, "itemView.text_tag_name");
        }
    }
}
