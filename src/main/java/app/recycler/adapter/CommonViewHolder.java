/*
 * Wraps an inflated item view as a RecyclerView holder that caches child lookups by id. It offers
 * setters for text, visibility and remote images, and each returns the holder so calls can be
 * chained.
 */
package app.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageCache;
import app.image.ImageRequest;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public SparseArray<View> views;
    public View rootView;

    public CommonViewHolder(View itemView, Context context) {
        super(itemView);
        this.views = new SparseArray<>();
        this.rootView = itemView;
        this.context = context;
    }

    /**
     * The parent supplies layout params only; attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    public static CommonViewHolder create(Context context, int layoutId, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView, context);
    }

    /**
     * placeholderResId is the placeholder resource shown while url loads; disk caching and cross-fade are
     * always on.
     */
    public CommonViewHolder bindImageItem(int id, String url, int placeholderResId, int width, int height) {
        ImageRequest imageRequest = ImageCache.newRequest(context);
        imageRequest.options.url = url;
        imageRequest.options.width = width;
        imageRequest.options.height = height;
        imageRequest.crossFade = true;
        imageRequest.options.diskCacheEnabled = true;
        imageRequest.setPlaceholder(placeholderResId);
        // The target comes from the cached lookup, so id must name an ImageView in this item.
        ImageView imageView = getView(id);
        imageRequest.target = imageView;
        imageRequest.load();
        return this;
    }

    public CommonViewHolder setText(int id, CharSequence content) {
        if (null == content) {
            content = "";
        }
        TextView textView = getView(id);
        // Null was turned into an empty string above, so both null and empty content hide the view
        // instead of showing blank space.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
        return this;
    }

    public CommonViewHolder setVisibility(int id, int state) {
        View view = getView(id);
        view.setVisibility(state);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id walks the view tree, and later calls hit the SparseArray. A
        // missing id stores null, so it is searched again next time. The cast is unchecked, so a
        // wrong T fails at the caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
