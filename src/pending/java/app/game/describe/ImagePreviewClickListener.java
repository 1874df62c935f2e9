/*
 * Opens a full-screen image browser when a picture in a game's content list is tapped. On each
 * click it collects the URLs of every IMAGE entry in the delegate's current items, in list order.
 * It then starts the browser on the tapped image's URL, passing the tapped view as the source
 * view.
 */
package app.game.describe;

import android.app.Activity;
import android.view.View;

import com.bratelor.dls.marble.baseui.view.RoundImageView;

import app.browse.image.BrowseImageBuilder;
import app.collection.CollectionUtils;
import app.recycler.adapter.CommonViewHolder;
import app.richeditor.model.CommentContent;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final public class ImagePreviewClickListener implements View.OnClickListener {
    public final GameContentAdapter delegate;
    public final CommonViewHolder holder;
    public final RoundImageView imageView;
    public final CommentContent image;

    @Override
    public final void onClick(View v) {
        // the value is not used
        Object compatImage = BrowseImageBuilder.emptyBounds;
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // The item view's context must be an Activity, otherwise this cast throws.
        Activity context = (Activity) itemView.getContext();
        BrowseImageBuilder builder = new BrowseImageBuilder(context);
        builder.setSourceView(imageView);
        Iterable items = delegate.items;
        Collection destination =
                new ArrayList();

        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object element =
                    iterator.next();

            // Only entries whose type equals IMAGE are kept and other content types are skipped,
            // so positions here differ from positions in the adapter.
            if (Intrinsics.areEqual(
                    ((CommentContent) element).getType(),
                    "IMAGE"
            )) {
                destination.add(element);
            }
        }

        int defaultSize = 10;

        List<String> list = new ArrayList<>(CollectionUtils.limitedSize(
            destination,
            defaultSize
        ));

        iterator = destination.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            String url = ((CommentContent) item).getUrl();

            list.add(url);
        }

        // indexOf returns the first match, so with duplicate URLs the browser opens at the first
        // copy; it gives -1 if the tapped URL is not in the list.
        int firstPosition = list.indexOf(image.getUrl());
        builder.setUrlList(list);
        builder.setFirstPosition(firstPosition);
        builder.start();
    }

    public ImagePreviewClickListener(GameContentAdapter delegate, CommonViewHolder holder,
                              RoundImageView imageView, CommentContent image) {
        this.delegate = delegate;
        this.holder = holder;
        this.imageView = imageView;
        this.image = image;
    }
}
